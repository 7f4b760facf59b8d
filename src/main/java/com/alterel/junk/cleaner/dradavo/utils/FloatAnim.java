/*
 * Holds a float ValueAnimator spanning min to max; once registered as a lifecycle observer, it
 * cancels the animator on ON_DESTROY so the animation stops with its owner.
 */
package com.alterel.junk.cleaner.dradavo.utils;

import android.animation.ValueAnimator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class FloatAnim implements LifecycleObserver {
    public final ValueAnimator animator;

    public FloatAnim(final float min, final float max) {
        this.animator = ValueAnimator.ofFloat(min, max);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void cancel() {
        this.animator.cancel();
    }
}
