package app.dialogs

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.opensource.svgaplayer.SVGAImageView
import java.lang.ref.WeakReference

/**
 * Works in one of two modes. With a dialog, it swaps the intro star animation for the looping one.
 * With a view, it holds that view only weakly so the animation does not keep it alive.
 */
class RatingAnimatorListener : Animator.AnimatorListener {
    constructor(dialog: RatingDialog) {
        this.dialog = dialog
        this.animView = null
    }

    constructor(view: SVGAImageView) {
        this.animView = WeakReference(view)
        this.dialog = null
    }

    val dialog: RatingDialog?
    val animView: WeakReference<SVGAImageView>?

    override fun onAnimationStart(animation: Animator) {
        if (animView != null && animView.get() != null) {
            SVGAImageView.o
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Dialog mode returns here, so the view branch below never runs for it.
        if (dialog != null) {
            // The intro animation is done: hide it and start the looping one
            (dialog.binding?.starIntroAnimation as LottieAnimationView?)?.visibility = View.GONE
            (dialog.binding?.starLoopAnimation as LottieAnimationView?)?.repeatCount = LottieDrawable.INFINITE
            (dialog.binding?.starLoopAnimation as LottieAnimationView?)?.visibility = View.VISIBLE
            (dialog.binding?.starLoopAnimation as LottieAnimationView?)?.e()
            return
        }
        val view = animView?.get()
        if (view != null) {
            SVGAImageView.b(view)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (animView != null && animView.get() != null) {
            SVGAImageView.o
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        val view = animView?.get()
        if (view != null) {
            view.callback
        }
    }
}
