/*
 * Turns a ValueAnimator update into a plain callback and casts the animated value according to the
 * chosen Kind. Int and TypedInt cast the same way, and a Kind that doesn't match the animator's
 * value type throws ClassCastException.
 */
package app.util

import android.animation.ValueAnimator

class AnimatorUpdateAdapter(
    private val kind: Kind,
    private val updateListener: (value: Any) -> Unit,
) : ValueAnimator.AnimatorUpdateListener {

    sealed interface Kind {

        object Int : Kind


        object Float : Kind

        object TypedInt : Kind

    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {

            is Kind.Int -> (animation.animatedValue as Int).let(updateListener)

            is Kind.Float -> (animation.animatedValue as Float).let(updateListener)
            is Kind.TypedInt -> (animation.animatedValue as Int).let(updateListener)

        }


    }
}
