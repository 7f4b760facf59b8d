package app.largefiles

import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment
import com.facebook.appevents.g_2
import com.facebook.appevents.m_2

internal suspend fun showInterstitialAdTask(dialog: RateDialogFragment, fragment: LargeFilesFragment) {
    // When m_2.a is set, no ad is shown: the dialog is dismissed and back handling runs.
    if (!m_2.a) {
        val swL = SwitchedLambda(21, dialog, fragment)
        if (!m_2.a) {
            // VIP users skip the ad and run swL directly.
            if (g_2.o().vipStatus2) {
                swL.invoke()
            } else {
                AnalyticsLogger.logEvent2("LAR_INT_TIMEOK")
                val resetTask = ResetCoroutine(1, null)
                val pauseTask = PauseCoroutine(1, null)
                val adFallback = LargeFilesLambdas.AD_FALLBACK
                // swL is passed in two argument slots, so either of those paths ends in the same
                // SwitchedLambda.
                fragment.showAdWithFallback(resetTask, pauseTask, swL, adFallback, swL)
            }
        } else {
            swL.invoke()
        }
    } else {
        dialog.dismissSafely()
        fragment.handleBackPressed()
    }
}
