package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment

/**
 * Ends the clock toolbar's fade-in (kind 1): the back and more icons are left fully shown, the
 * state in which a click on the page hides them again.
 */
class FlipAnimatorListener(private val fragment: ClockFragment, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment._binding?.toolbar?.let {
            it.backIcon.alpha = 1f
            it.moreIcon.alpha = 1f
        }
    }
}
