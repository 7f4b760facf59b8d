package app.dradavo.similar

import com.facebook.appevents.g_2
import com.facebook.appevents.ViewFinder
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger

/**
 * Dismisses the dialog and runs the clean action; when ads are allowed the
 * duplicate-files interstitial is shown before the action runs.
 */
suspend fun runSimilarCheckCoroutine(fragment: SimilarInfoFragment, d: RateDialogFragment) {
    // When ViewFinder.fullScreenAdShown is set, the dialog is dismissed and the clean runs without an interstitial.
    val skipAds = ViewFinder.fullScreenAdShown
    if (!skipAds) {
        val launchAction: () -> Unit = {
            d.dismissSafely()
            SimilarInfoFragment.navigateNext(fragment)
        }

        // ViewFinder.fullScreenAdShown is read again; if it is set by now, the action runs directly.
        if (!ViewFinder.fullScreenAdShown) {
            if (!g_2.o().o()) {
                // Logged only on the path that shows the interstitial.
                AnalyticsLogger.logEvent2("DUP_INT_TIMEOK")
                // The same launchAction fills two callback slots, so whichever one fires dismisses
                // the dialog and runs the clean.
                fragment.checkAndShowInterstitial({}, {}, launchAction, DupIntShownAction.SECOND, launchAction)
            } else {
                launchAction()
            }
        } else {
            launchAction()
        }
    } else {
        d.dismissSafely()
        SimilarInfoFragment.navigateNext(fragment)
    }
}
