/*
 * Runs after a rating-dialog result. If ViewFinder.fullScreenAdShown is set, it dismisses the
 * dialog and calls navigateAfterClean. If vipStatus2 is set, it runs the SwitchedLambda at once.
 * Otherwise it logs an event and hands that lambda to fragment.checkAndShowInterstitial.
 */
package app.largefiles

import com.facebook.appevents.g_2
import com.facebook.appevents.ViewFinder
import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment

internal suspend fun showInterstitialAdTask(dialog: RateDialogFragment, fragment: LargeFilesFragment) {
    // When ViewFinder.fullScreenAdShown is set, no ad is shown: the dialog is dismissed and back handling runs.
    if (!ViewFinder.fullScreenAdShown) {
        val swL = SwitchedLambda(21, dialog, fragment)
        // The flag is read again here, and if it is now set, swL runs directly.
        if (!ViewFinder.fullScreenAdShown) {
            if (g_2.o().vipStatus2) {
                swL.invoke()
            } else {
                AnalyticsLogger.logEvent2("LAR_INT_TIMEOK")
                val resetTask = ResetCoroutine(1, null) as suspend () -> Unit
                val pauseTask = PauseCoroutine(1, null) as suspend () -> Unit
                val adFallback = InterstitialShownLogger.quaternaryLogger
                // swL fills both lambda slots, so the same step runs whichever of them
                // checkAndShowInterstitial calls.
                fragment.checkAndShowInterstitial(resetTask, pauseTask, { swL.invoke() }, adFallback, { swL.invoke() })
            }
        } else {
            swL.invoke()
        }
    } else {
        dialog.dismissSafely()
        LargeFilesFragment.navigateAfterClean(fragment)
    }
}
