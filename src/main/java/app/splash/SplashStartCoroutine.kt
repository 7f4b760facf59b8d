/*
 * Runs the splash progress in stages and, if no ad is loaded after seven seconds, either asks for
 * notification permission or falls back to the activity's delay wait.
 */
package app.splash

import com.facebook.appevents.g_2
import android.view.animation.AccelerateInterpolator
import helper.DialogHelper
import app.encoding.SplashViews
import app.util.createIntAnimator
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun startSplash(activity: SplashActivity, views: SplashViews) {
    val interpolator = AccelerateInterpolator()
    // The first stage accelerates from 0 to 2400 over 7000 ms; progressAnimator, 2400 to 4000 over
    // 5000 ms, is only built here, not started.
    activity.fadeOutAnimator = createIntAnimator(
        activity, 0, 2400, 7000L, interpolator = interpolator, onUpdate = SplashProgressListener(views, activity, kind = 0),
    )
    activity.progressAnimator = createIntAnimator(
        activity, 2400, 4000, 5000L, onUpdate = SplashProgressListener(views, activity, kind = 1),
    )
    activity.fadeOutAnimator?.start()
    delay(7000)
    // The listeners may set adLoaded during the delay; in that case nothing more happens here.
    if (!activity.adLoaded) {
        if (activity.highPriorityEnabled && DialogHelper.needsNotificationPermission(activity)) {
            g_2.o().v(true)
            activity.resumePending = true
            activity.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 1)
        } else {
            SplashActivity.waitForSplashDelay(activity)
        }
    }
}
