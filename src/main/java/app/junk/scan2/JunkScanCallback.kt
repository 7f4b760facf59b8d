/*
 * Routes a dialog result, a dialog plus a numeric code, to the scan fragment. When pos is 0, the
 * pair is handled as a RateDialogFragment result, and for any other pos as a FragmentScope result.
 * The code is read from p2 as a Number, so a wrong dialog type or a non-numeric code throws
 * ClassCastException. Code 1 from a FragmentScope opens usage-access settings, while codes 1 and 2
 * from a RateDialogFragment dismiss it or move on to the clean screen, possibly after an
 * interstitial.
 */
package app.junk.scan2

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialogs.FragmentScope
import app.dialogs.RateDialogFragment
import helper.DialogHelper
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.navigateSafely
import app.util.openUsageAccessSettings
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.launch

class JunkScanCallback(
    private val fragment: JunkScanFragment,
    private val pos: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (pos) {
            0 -> invoke1(p1 as RateDialogFragment, (p2 as Number).toInt())
            else -> invoke0(p1 as FragmentScope, (p2 as Number).toInt())
        }
    }

    private fun invoke0(dialog: FragmentScope, requestCode: Int) {
        if (requestCode != 1) return
        // Set before the context check, so it stays true even when the dialog has no context and
        // no settings screen is opened.
        fragment.resumePending = true
        dialog.context?.let {
            // The flag is set before the settings screen opens, so it is already in place when the
            // app leaves the foreground.
            ViewFinder.skipNextBackground = true
            it.openUsageAccessSettings()
            DialogHelper.returnWhenGranted(10056, MainActivity::class.java)
        }
    }

    private fun invoke1(dialog: RateDialogFragment, requestCode: Int) {
        // Codes other than 1 and 2 are ignored.
        when (requestCode) {
            1 -> dialog.dismissSafely()
            2 -> {
                ViewFinder.isGuideVariant = false
                dialog.lifecycleScope.launch {
                    val onFinished = { navigateToProcess(fragment) }
                    // The interstitial is only shown when ads are enabled
                    if (!ViewFinder.fullScreenAdShown && !AppEventsSettings.prefs.isAdFree()) {
                        AnalyticsLogger.logEvent2("JUNK_INT_TIMEOK")
                        // onFinished fills two of the five callback slots, so navigation can start
                        // from either of them; the other three slots do nothing.
                        fragment.checkAndShowInterstitial({ }, { }, onFinished, { }, onFinished)
                    } else {
                        onFinished()
                    }
                }
            }
        }
    }

    /** Navigates on with start_type 1, as the clean button does */
    private fun navigateToProcess(fragment: JunkScanFragment) {
        // Uses the same destination and start_type as the clean button.
        val args = Bundle().apply { putInt("start_type", 1) }
        NavigationHelper.findNavController(fragment)?.navigateSafely(2131363710, args)
    }
}
