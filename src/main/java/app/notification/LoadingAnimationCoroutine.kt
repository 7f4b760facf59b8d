/*
 * Sets the animation image and plays a one-second progress run from 0 to 4000 through
 * ProgressUpdate, then calls onLoadingFinished after a matching one-second delay.
 */
package app.notification

import app.encoding.SplashViews
import app.splash.ProgressUpdate
import app.util.createIntAnimator
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import kotlinx.coroutines.delay

suspend fun LoadingActivity.loadingAnimation(binding: SplashViews) {
    binding.animationView.setImageResource(2131233545)
    createIntAnimator(
        this,
        startValue = 0,
        endValue = 4000,
        duration = 1000L,
        onUpdate = ProgressUpdate(binding, 1)
    ).start()
    delay(1000L)
    onLoadingFinished()
}
