/*
 * Bridges a ValueAnimator to a CallaNixFragment. On each animation frame it stores the animated
 * Int into the fragment's hour or minute field and reformats one TextView, so two animators
 * sharing the same view and fragment can drive a single hours-and-minutes label.
 */
package app.callanix.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment

/**
 * view must be a TextView and target a CallaNixFragment. Both are cast on every frame, so a wrong
 * type throws ClassCastException at the first update.
 */
class AnimatedTextListener(
    val view: View,
    val type: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Type 0 updates the hours and any other type the minutes; each rebuilds the text from
        // both, so the other value keeps its last animated state.
        when (type) {
            0 -> {
                (target as CallaNixFragment).apply {
                    (this@AnimatedTextListener.view as TextView).apply {
                        // Inside the nested apply, text belongs to the TextView, while hoursValue,
                        // minutesValue and getString resolve to the fragment. animatedValue is
                        // cast to Int, so the animator must produce int values.
                        hoursValue = animation.animatedValue as Int
                        text = getString(
                            2131953038,
                            hoursValue.toString(),
                            minutesValue.toString()
                        )
                    }
                }
            }
            else -> {
                (target as CallaNixFragment).apply {
                    (this@AnimatedTextListener.view as TextView).apply {
                        minutesValue = animation.animatedValue as Int
                        text = getString(
                            2131953038,
                            hoursValue.toString(),
                            minutesValue.toString()
                        )
                    }
                }
            }
        }
    }
}
