/*
 * Once the boost result page is ready, builds one continuation from the rate dialog and fragment,
 * then either passes it to checkAndShowInterstitial or invokes it at once.
 */
package app.boost.scan

import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment

internal suspend fun BoostScan_onResultPageReady(rateDialogFragment: RateDialogFragment, fragment: BoostScannedFragment) {
    val onDone = SwitchedLambda(25, rateDialogFragment, fragment)
    // Show the interstitial only when both ad gates allow it, otherwise continue directly
    if (!ViewFinder.fullScreenAdShown && !AppEventsSettings.prefs.o()) {
        // PM_INT_TIMEOK is logged only on the interstitial path, before the show attempt.
        AnalyticsLogger.logEvent2("PM_INT_TIMEOK")
        // The third and fifth callbacks both run onDone, so either of those outcomes ends in the
        // same continuation; the fourth logs PM_INT_SHOWN.
        fragment.checkAndShowInterstitial(
            { },
            { },
            { onDone.invoke() },
            { InterstitialShownLambda.firstShow() },
            { onDone.invoke() }
        )
    } else {
        onDone.invoke()
    }
}
