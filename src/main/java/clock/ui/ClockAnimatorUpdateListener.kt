package clock.ui

import android.animation.ValueAnimator
import app.ui.binding.ClockBinding

/**
 * Applies an alpha animation of the clock page: kind 0 to the hint, kinds 1 and 2 (show and hide)
 * to the toolbar's back and more icons.
 */
class ClockAnimatorUpdateListener(private val binding: ClockBinding, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        when (kind) {
            0 -> binding.hintView.alpha = alpha
            else -> {
                binding.toolbar.backIcon.alpha = alpha
                binding.toolbar.moreIcon.alpha = alpha
            }
        }
    }
}
