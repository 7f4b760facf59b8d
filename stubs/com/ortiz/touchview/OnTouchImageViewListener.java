// Stand-in for TouchImageView (com.ortiz.touchview, JitPack only, not on Maven Central): a plain ImageView without pinch zoom.
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove();
}
