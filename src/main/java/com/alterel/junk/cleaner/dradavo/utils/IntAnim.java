/*
 * Builds an int ValueAnimator from from to to with the given duration and interpolator, passing
 * each frame's value to onUpdate through an AnimatorUpdateAdapter. As a lifecycle observer it
 * cancels the animator on ON_DESTROY.
 */
package com.alterel.junk.cleaner.dradavo.utils;

import app.util.AnimatorUpdateAdapter;

import kotlin.jvm.functions.Function1;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class IntAnim implements LifecycleObserver {
    public final ValueAnimator animator;

    public IntAnim(int from, int to, final long duration, final Interpolator interpolator, final Function1 onUpdate) {
        (this.animator = ValueAnimator.ofInt(from, to)).setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new AnimatorUpdateAdapter(AnimatorUpdateAdapter.Kind.TypedInt.INSTANCE, onUpdate));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void cancel() {
        this.animator.cancel();
    }
}
