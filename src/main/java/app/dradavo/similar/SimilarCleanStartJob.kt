package app.dradavo.similar

import com.facebook.appevents.ViewFinder
import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment

class SimilarCleanStartJob(
    private val fragment: SimilarCleanFragment,
    private val scope: RateDialogFragment
) {
    suspend fun run() {
        // When ViewFinder.fullScreenAdShown is set, the fragment navigates straight on, without the dialog or the
        // callback.
        if (ViewFinder.fullScreenAdShown) {
            SimilarCleanFragment.navigateAfterClean(fragment)
        } else {
            val callback = SwitchedLambda(28, scope, fragment)
            if (ViewFinder.fullScreenAdShown) {
                callback.invoke()
            } else {
                // Ad-free users run the callback at once. Everyone else logs DUP_INT_TIMEOK and
                // goes through checkAndShowInterstitial first.
                if (com.facebook.appevents.g_2.o().isAdFree()) {
                    callback.invoke()
                } else {
                    AnalyticsLogger.logEvent2("DUP_INT_TIMEOK")
                    fragment.checkAndShowInterstitial({}, {}, { callback.invoke() }, DupIntShownAction.FIRST, { callback.invoke() })
                }
            }
        }
    }
}
