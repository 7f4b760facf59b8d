/*
 * Progress callback for the splash animators that mirrors each value onto the bar and decides when
 * to move on. Kinds 0 and 1 re-check the activity's ad state on every tick and, once needsFreshAd
 * returns true, cancel fadeOutAnimator or progressAnimator respectively and hand over to
 * startProgressAnimation.
 */
package app.splash

import app.encoding.SplashViews
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity

internal class SplashProgressListener(
    private val views: SplashViews,
    private val activity: SplashActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(animatedValue: Any?) {
        val value = animatedValue as Int
        when (kind) {
            0 -> {
                if (views.progressBar.progress != value) views.progressBar.progress = value
                activity.adLoaded = activity.needsFreshAd()
                if (activity.adLoaded) {
                    activity.fadeOutAnimator?.cancel()
                    SplashActivity.startProgressAnimation(activity, views)
                }
            }

            1 -> {
                if (views.progressBar.progress != value) views.progressBar.progress = value
                activity.adLoaded = activity.needsFreshAd()
                if (activity.adLoaded) {
                    activity.progressAnimator?.cancel()
                    SplashActivity.startProgressAnimation(activity, views)
                }
            }

            else -> {
                if (views.progressBar.progress != value) views.progressBar.progress = value
                // 4000 is the end value both splash coroutines animate toward, so this fires once
                // the bar is full.
                if (value == 4000) {
                    activity.adLoaded = true
                    activity.finishSplash()
                }
            }
        }
    }
}
