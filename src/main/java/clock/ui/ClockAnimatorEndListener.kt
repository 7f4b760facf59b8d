package clock.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui.binding.ClockBinding

/**
 * Ends a fade-out of the clock page: kind 0 hides the toolbar's back and more icons (the show
 * click makes them visible again), kind 1 removes the hint.
 */
class ClockAnimatorEndListener(private val binding: ClockBinding, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                binding.toolbar.backIcon.visibility = View.INVISIBLE
                binding.toolbar.moreIcon.visibility = View.INVISIBLE
            }
            else -> binding.hintView.visibility = View.GONE
        }
    }
}
