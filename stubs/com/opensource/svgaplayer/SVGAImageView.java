// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, JitPack only, not on Maven Central): no SVGA movie is decoded or played.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A plain ImageView; the member names are those the app calls. */
public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    /** Start: the drawable it holds stays on screen as it is. */
    public void e() {
    }

    /** Stop, clearing the picture if asked. */
    public void f(boolean clear) {
        if (clear) d();
    }

    /** Clear the picture. */
    public void d() {
        setImageDrawable(null);
    }
}
