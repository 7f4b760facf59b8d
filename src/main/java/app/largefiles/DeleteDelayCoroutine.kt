package app.largefiles

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DeleteDelayCoroutine(
    private val fragment: LargeFilesDeleteFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The size count-down (3500 ms) writes the same title view: the success state follows it.
        delay(3500L)
        // The success state stays on screen for 3000 ms before the interstitial step runs.
        fragment.showCleanSuccess()
        delay(3000L)
        LargeFilesDeleteFragment.showInterstitialThenNavigate(fragment)
    }
}
