/*
 * Passes each ValueAnimator frame to one of six kinds of target, chosen by the integer kind: a
 * BottomSheetBehavior, a CircularProgressBar, a weakly held SVGAImageView, a TabLayout scrolled
 * sideways, the view of an AppOpenManager faded by alpha, or, for any other kind, a
 * TextInputLayout. The target is stored as Any and cast inside onAnimationUpdate, so kind and
 * target must be paired correctly when the listener is built.
 */
package app.animation

import android.animation.ValueAnimator
import app.ads.AppOpenManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference

class AnimationUpdateListener : ValueAnimator.AnimatorUpdateListener {

    val kind: Int
    val target: Any

    /**
     * Nothing ties kind to target here, so a mismatched pair fails with ClassCastException on the
     * first frame rather than at construction.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // The image view is held weakly so a running animation does not keep it alive
    constructor(v: SVGAImageView) {
        kind = 2
        target = WeakReference(v)
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val progress = valueAnimator.animatedValue as Float
                (target as BottomSheetBehavior<*>).i?.n(progress)
            }
            1 -> {
                // Unlike the other branches, a value that is not a Float skips the frame instead
                // of throwing.
                val progress = (valueAnimator.animatedValue as? Float) ?: return
                val common = target as CircularProgressBar
                if (common.getIndeterminateMode()) {
                    CircularProgressBar.b(common, progress)
                } else {
                    common.setProgress(progress)
                }
                if (common.getIndeterminateMode()) {
                    // Maps percent to degrees: progress 50 gives 180, so c receives 450, or 90
                    // when e(common.A) is false.
                    val nn = (progress * 360 / 100).let {
                        if (CircularProgressBar.e(common.A)) it else -it
                    }
                    CircularProgressBar.c(common, 270f + nn)
                }
            }
            2 -> {
                val v = (target as WeakReference<*>).get() ?: return
                SVGAImageView.c(v as SVGAImageView, valueAnimator)
            }
            3 -> {
                val x = valueAnimator.animatedValue as Int
                (target as TabLayout).scrollTo(x, 0)
            }
            4 -> {
                val alpha: Float = valueAnimator.animatedValue as Float
                (target as AppOpenManager).view.setAlpha(alpha)
            }
            else -> {
                val progress = valueAnimator.animatedValue as Float
                (target as TextInputLayout).I0.i(progress)
            }
        }
    }
}
