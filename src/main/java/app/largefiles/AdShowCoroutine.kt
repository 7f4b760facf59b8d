/*
 * Decides how the large-files screen closes after cleaning. If no full-screen ad has been shown
 * and com.facebook.appevents.g_2.o().o() returns false, it logs LAR_INT_TIMEOK and passes the
 * fragment's checkAndShowInterstitial two coroutines, secondaryLogger and the dismiss-and-navigate
 * callback. In every other case the rate dialog is dismissed and the fragment navigates at once.
 */
package app.largefiles

import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.CoroutineScope

class AdShowCoroutine(
    private val dialog: RateDialogFragment,
    private val fragment: LargeFilesDeleteFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!ViewFinder.fullScreenAdShown) {
            // The same callback is passed twice, as the third and fifth arguments, so both of
            // those slots end by dismissing the dialog and navigating.
            val callback: () -> Unit = {
                dialog.dismissSafely()
                LargeFilesDeleteFragment.navigateAfterClean(fragment)
            }
            if (!ViewFinder.fullScreenAdShown) {
                if (!com.facebook.appevents.g_2.o().o()) {
                    AnalyticsLogger.logEvent2("LAR_INT_TIMEOK")
                    fragment.checkAndShowInterstitial(
                        ReleaseCoroutine(1, null) as suspend () -> Unit,
                        ClearCoroutine(1, null) as suspend () -> Unit,
                        callback,
                        InterstitialShownLogger.secondaryLogger,
                        callback
                    )
                    return
                }
            }
            callback()
            return
        }
        dialog.dismissSafely()
        LargeFilesDeleteFragment.navigateAfterClean(fragment)
    }
}
