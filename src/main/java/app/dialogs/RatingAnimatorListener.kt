package app.dialogs

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Swaps the rating dialog's intro star animation for the looping one once the intro ends.
 */
class RatingAnimatorListener : Animator.AnimatorListener {
    constructor(dialog: RatingDialog) {
        this.dialog = dialog
    }

    val dialog: RatingDialog?

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (dialog != null) {
            // The intro animation is done: hide it and start the looping one
            (dialog.binding?.starIntroAnimation as LottieAnimationView?)?.visibility = View.GONE
            (dialog.binding?.starLoopAnimation as LottieAnimationView?)?.repeatCount = LottieDrawable.INFINITE
            (dialog.binding?.starLoopAnimation as LottieAnimationView?)?.visibility = View.VISIBLE
            (dialog.binding?.starLoopAnimation as LottieAnimationView?)?.playAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
