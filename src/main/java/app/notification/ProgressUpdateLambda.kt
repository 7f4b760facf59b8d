/*
 * Writes an animator's value to the splash progress bar, and skips the write when the bar already
 * shows that value. Types 0 and 1 serve the two animators built in loadingAnimation2. On each
 * frame they store canSkipAdLoad() in adShown, so the flag can fall back to false, and the first
 * true value hands control to animateProgress. Other types set adShown themselves, at the end
 * value only.
 */
package app.notification

import app.encoding.SplashViews
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity

/**
 * Types 0 and 1 stop their own animator once canSkipAdLoad is true. Any other type only finishes at
 * 4000.
 */
class ProgressUpdateLambda(
    private val binding: SplashViews,
    private val activity: LoadingActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(animatedValue: Any?) {
        // animatedValue must be a Number; any other value throws ClassCastException.
        val value = animatedValue as Number
        when (type) {
            0 -> {
                val intVal = value.toInt()
                if (binding.progressBar.progress != intVal) {
                    binding.progressBar.progress = intVal
                }
                activity.adShown = activity.canSkipAdLoad()
                if (activity.adShown) {
                    activity.timeoutAnimator?.cancel()
                    LoadingActivity.animateProgress(activity, binding)
                }
            }
            1 -> {
                val intVal = value.toInt()
                if (binding.progressBar.progress != intVal) {
                    binding.progressBar.progress = intVal
                }
                activity.adShown = activity.canSkipAdLoad()
                if (activity.adShown) {
                    activity.loadingAnimator?.cancel()
                    LoadingActivity.animateProgress(activity, binding)
                }
            }
            else -> {
                val intVal = value.toInt()
                if (binding.progressBar.progress != intVal) {
                    binding.progressBar.progress = intVal
                }
                // Only a value of exactly 4000 finishes loading, so an animator that stops short
                // of 4000 never calls onLoadingFinished.
                if (intVal == 4000) {
                    activity.adShown = true
                    activity.onLoadingFinished()
                }
            }
        }
    }
}
