// Moved aside from RatingAnimatorListener.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 7-8
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference
// ---- first commit lines 17-22
        this.animView = null
    }

    constructor(view: SVGAImageView) {
        this.animView = WeakReference(view)
        this.dialog = null
// ---- first commit lines 26-26
    val animView: WeakReference<SVGAImageView>?
// ---- first commit lines 29-31
        if (animView != null && animView.get() != null) {
            SVGAImageView.o
        }
// ---- first commit lines 35-35
        // Dialog mode returns here, so the view branch below never runs for it.
// ---- first commit lines 51-53
        if (animView != null && animView.get() != null) {
            SVGAImageView.o
        }
// ---- first commit lines 57-59
        val view = animView?.get()
        if (view != null) {
            view.callback
// ---- first commit lines 62-62
}
