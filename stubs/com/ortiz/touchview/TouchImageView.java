// Stand-in for TouchImageView (com.ortiz.touchview, JitPack only, not on Maven Central): a plain ImageView without pinch zoom.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private OnTouchImageViewListener touchImageViewListener;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the other view's image matrix; as neither view zooms, both stay as laid out. */
    public void setZoom(TouchImageView other) {
        setImageMatrix(other.getImageMatrix());
    }

    /** Kept; with no zoom gesture it is never called. */
    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        touchImageViewListener = listener;
    }
}
