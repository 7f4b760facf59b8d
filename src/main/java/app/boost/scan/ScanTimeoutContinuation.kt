package app.boost.scan

import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment

private suspend fun scanTimeoutContinuation(
    fragment: PhoneBoostScanFragment,
    boostRepository: RateDialogFragment
) {
    // Dismisses the dialog before navigating, so the scanned screen never opens under it.
    val launchNav: () -> Unit = {
        boostRepository.dismissAllowingStateLoss()
        fragment.findNavController()?.navigateSafely(R.id.boostScannedFragment)
    }

    // Every branch ends in launchNav; only the interstitial path defers it, passing it in two
    // callback slots.
    if (!com.facebook.appevents.m_2.a) {
        App.instance
        if (!com.facebook.appevents.g_2.o().o()) {
            AnalyticsLogger.logEvent2("PM_INT_TIMEOK")
            fragment.checkAndShowInterstitial(
                {},
                {},
                launchNav,
                {},
                launchNav
            )
        } else {
            launchNav()
        }
    } else {
        launchNav()
    }
}
