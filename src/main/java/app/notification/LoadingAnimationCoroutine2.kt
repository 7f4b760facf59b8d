/*
 * Runs the long loading phase with two animators stored on the activity so ProgressUpdateLambda
 * can cancel them. The first runs from 0 to 2400 with acceleration over seven seconds; the second
 * runs from 2400 to 4000 over five seconds. Only the first is started here.
 */
package app.notification

import android.view.animation.AccelerateInterpolator
import helper.DialogHelper
import app.encoding.SplashViews
import app.util.createIntAnimator
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import kotlinx.coroutines.delay

suspend fun LoadingActivity.loadingAnimation2(binding: SplashViews) {
    val accelerateInterpolator = AccelerateInterpolator()
    timeoutAnimator = createIntAnimator(
        this,
        startValue = 0,
        endValue = 2400,
        duration = 7000L,
        interpolator = accelerateInterpolator,
        onUpdate = ProgressUpdateLambda(binding, this, 0)
    )
    loadingAnimator = createIntAnimator(
        this,
        startValue = 2400,
        endValue = 4000,
        duration = 5000L,
        onUpdate = ProgressUpdateLambda(binding, this, 1)
    )
    timeoutAnimator?.start()

    delay(7000L)

    // adShown is false only if no progress update found that the ad load could be skipped. In that
    // case the code requests POST_NOTIFICATIONS, with pendingResume set, when nftEnabled is true
    // and the permission is needed; otherwise it finishes after a delay.
    if (!adShown) {
        if (nftEnabled && DialogHelper.needsNotificationPermission(this)) {
            pendingResume = true
            com.facebook.appevents.g_2.o().setNotificationsEnabled(true)
            requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 1)
        } else {
            LoadingActivity.finishAfterDelay(this, adShown)
        }
    }
}
