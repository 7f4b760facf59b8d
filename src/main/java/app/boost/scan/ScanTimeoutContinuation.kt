/*
 * Moves from the scan screen to the scanned-results screen, dismissing the rate dialog first, and
 * may show an interstitial before that.
 */
package app.boost.scan

import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import app.util.navigateSafely
import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment

internal suspend fun scanTimeoutContinuation(
    fragment: PhoneBoostScanFragment,
    boostRepository: RateDialogFragment
) {
    // Every exit path shares this, so the dialog is dismissed before any navigation.
    val launchNav: () -> Unit = {
        boostRepository.dismissAllowingStateLoss()
        NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.boostScannedFragment)
    }

    // An interstitial is tried only when no full-screen ad has been shown and the check below is
    // false. Otherwise navigation happens at once.
    if (!ViewFinder.fullScreenAdShown) {
        App.instance
        if (!com.facebook.appevents.g_2.o().o()) {
            AnalyticsLogger.logEvent2("PM_INT_TIMEOK")
            // launchNav fills two callback slots, and the remaining three do nothing.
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
