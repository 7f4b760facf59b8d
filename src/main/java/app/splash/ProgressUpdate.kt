/*
 * Animator update callback that casts each value to Int and copies it to the splash progress bar,
 * writing only when it differs; both kinds behave identically.
 */
package app.splash

import app.encoding.SplashViews

internal class ProgressUpdate(private val views: SplashViews, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(animatedValue: Any?) {
        val value = animatedValue as Int
        when (kind) {
            0 -> if (views.progressBar.progress != value) views.progressBar.progress = value
            else -> if (views.progressBar.progress != value) views.progressBar.progress = value
        }
    }
}
