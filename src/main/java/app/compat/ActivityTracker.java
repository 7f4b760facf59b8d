/*
 * Watches one activity through application-wide lifecycle callbacks, recording when it starts and
 * when it is destroyed. The activity reference is cleared on destruction, so its hash code is kept
 * to recognise it later in onActivityPaused. A DelayedTaskRunnable is posted to the front of the
 * main handler queue, at most once, when all of these hold: a paused activity arrives after
 * destruction, no start was seen, nothing has been posted yet, and its saved-state field still
 * holds savedState.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import tasks.DelayedTaskRunnable;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public final int activityHash;
    public Object savedState;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean resultPosted = false;

    /**
     * Captures the hash now, since the reference itself is dropped in onActivityDestroyed.
     */
    public ActivityTracker(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Callbacks fire for every activity in the application, so only the tracked one is acted
        // on.
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        // Runs only after destruction, before any post, and when onActivityStarted never matched
        // the tracked activity.
        if (this.destroyed && !this.resultPosted && !this.started) {
            Object obj = this.savedState;
            try {
                // Reads the saved-state and token fields through ActivityInternals; any failure is
                // swallowed and leaves the flags unchanged.
                Object obj2 = ActivityInternals.savedStateField.get(activity);
                if (obj2 == obj && activity.hashCode() == this.activityHash) {
                    ActivityInternals.mainHandler.postAtFrontOfQueue(new DelayedTaskRunnable(3, ActivityInternals.tokenField.get(activity), obj2, false));
                    // Setting resultPosted and dropping savedState stops a second post on later
                    // pauses.
                    this.resultPosted = true;
                    this.savedState = null;
                }
            } catch (Throwable unused) {
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
