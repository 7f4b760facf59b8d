/*
 * Finishes every tracked activity in one call; the lists hold weak references, so tracking an
 * activity does not keep it in memory.
 */
package app.junk.scan;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class ActivityTracker {

    public static final ArrayList<WeakReference<BaseActivity>> activities = new ArrayList<>();
    public static final ArrayList<WeakReference<BaseActivity>> pendingActivities = new ArrayList<>();

    public static final void finishAllActivities() {
        ArrayList<WeakReference<BaseActivity>> activityList = activities;
        for (Object o : activityList) {
            Activity activity = (Activity) ((WeakReference) o).get();
            // A null referent means the activity was already collected, and finishing or destroyed
            // ones are skipped, so finish() runs at most once per live activity.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        // Clears every entry, skipped ones included; pendingActivities is left as it is.
        activityList.clear();
    }
}
