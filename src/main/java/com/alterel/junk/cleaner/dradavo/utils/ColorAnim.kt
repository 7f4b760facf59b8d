/*
 * Animates a colour through the given ARGB values and hands each frame's colour to a callback. One
 * animator is built at construction and reused by every startAnimation call. If the object is
 * added as an observer to a lifecycle, the animator is cancelled when that lifecycle reaches
 * ON_DESTROY.
 */
package com.alterel.junk.cleaner.dradavo.utils

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ColorAnim(vararg colors: Int) : LifecycleObserver {
    private val animator: ValueAnimator = ValueAnimator.ofArgb(*colors)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancel() {
        animator.cancel()
    }

    fun startAnimation(time: Long, interpolator: TimeInterpolator?, block: (Int) -> Unit) {
        animator.duration = time
        // A null interpolator gives linear timing.
        animator.interpolator = interpolator
        // Each call replaces any listener added by an earlier call.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { anim ->
            val color = anim.animatedValue as Int
            block(color)
        }
        animator.start()
    }
}
