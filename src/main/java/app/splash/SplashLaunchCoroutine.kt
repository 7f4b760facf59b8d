/*
 * Shows the splash image, animates the bar from 0 to 4000 over one second, waits that same second,
 * then finishes the splash.
 */
package app.splash

import app.encoding.SplashViews
import app.util.createIntAnimator
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun launchSplash(views: SplashViews, activity: SplashActivity) {
    views.animationView.setImageResource(2131233545)
    createIntAnimator(activity, 0, 4000, 1000L, onUpdate = ProgressUpdate(views, kind = 0)).start()
    delay(1000)
    activity.finishSplash()
}
