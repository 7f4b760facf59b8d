package app.dradavo.similar

import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment

class SimilarScanStartJob(
    private val scope: RateDialogFragment,
    private val fragment: SimilarScanningFragment
) {
    suspend fun run() {
        // When ViewFinder.fullScreenAdShown is set, the dialog is dismissed and the fragment navigates on directly,
        // without the launch callback.
        if (ViewFinder.fullScreenAdShown) {
            scope.dismissSafely()
            SimilarScanningFragment.goToNextPage(fragment)
        } else {
            val callback = SimilarLaunchAction(scope, fragment, 0)
            if (ViewFinder.fullScreenAdShown) {
                callback.invoke()
            } else {
                // Ad-free users get the scanning page at once. Everyone else logs DUP_INT_TIMEOK
                // and goes through checkAndShowInterstitial first.
                if (com.facebook.appevents.g_2.o().isAdFree()) {
                    callback.invoke()
                } else {
                    AnalyticsLogger.logEvent2("DUP_INT_TIMEOK")
                    fragment.checkAndShowInterstitial({}, {}, callback, DupIntShownAction.FIRST, callback)
                }
            }
        }
    }
}
