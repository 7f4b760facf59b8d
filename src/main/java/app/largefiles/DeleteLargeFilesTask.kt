/*
 * Drives the delete screen: the coroutine from ClearSelectionCoroutine runs on Dispatchers.Default
 * while the fragment plays a 5.5 s colour animation. The task then waits for both a 3.5 s floor
 * and that job, suspends on backCallback.awaitShow, stamps the time, shows success, and after 2 s
 * calls showInterstitialThenNavigate.
 */
package app.largefiles

import com.facebook.appevents.g_2
import app.ads.BatteryUiCallback
import app.util.startColorAnimation
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.deleteLargeFilesTask(fragment: LargeFilesDeleteFragment) {
    val deleteJob = launch(Dispatchers.Default) {
        (ClearSelectionCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    val binding = fragment.binding
    val animationDelay = 5500L
    if (binding != null) {
        val callback = BatteryUiCallback(binding, 27)
        // Without a binding no animation runs, but every delay below still applies.
        fragment.startColorAnimation(animationDelay) { callback(it) }
    }
    val waitDelay = 3500L
    // Delaying and then joining makes the wait max(3500 ms, deletion time): a 1 s deletion still
    // waits 3.5 s, while a 5 s one waits about 5 s.
    delay(waitDelay)
    deleteJob.join()
    fragment.backCallback.awaitShow()
    val userPreference = g_2.o()
    userPreference.adMobHelperWrapper = System.currentTimeMillis()
    fragment.showCleanSuccess()
    val navigateDelay = 2000L
    delay(navigateDelay)
    LargeFilesDeleteFragment.showInterstitialThenNavigate(fragment)
}
