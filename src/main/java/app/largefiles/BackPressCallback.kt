/*
 * Routes a system back press to per-screen behavior, and the integer type given at construction
 * picks the case. Each case casts the held fragment to one screen class. It then does one of
 * these: shows that screen's exit or rating dialog on its parent fragment manager (some cases log
 * an analytics event first), moves navigation to R.id.mainFragment, finishes the host activity, or
 * hands the press to a method of the fragment. Several dialog cases run only behind a flag on the
 * fragment; when that flag is false, the press is consumed with no visible effect.
 */
package app.largefiles

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyGuideFragment
import com.alterel.junk.cleaner.dradavo.notify.app.NotifyAppsFragment
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import com.alterel.junk.cleaner.dradavo.reminder.ReminderSettingFragment
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment

/**
 * Passing true makes the callback enabled from the start, so while it is added to a dispatcher it
 * takes every back press. Default back handling then does not run unless a case does its own. Only
 * the casts below tie type to the fragment's class.
 */
class BackPressCallback(val fragment: Fragment, val type: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // A type that does not match the fragment's class throws ClassCastException here, on the
        // back press, not when the callback is built.
        when (type) {
            0 -> {
                val current = fragment as LargeFilesFragment
                AnalyticsLogger.logEvent2("LAR_MID_RT")
                val parentFragmentManager = current.parentFragmentManager
                current.exitDialog.showDialog(parentFragmentManager)
            }
            1 -> {
                val current = fragment as LargeFilesScanFragment
                // When showAds is false this branch does nothing, yet the press is still consumed,
                // so back looks ignored. Cases 5, 10 and 14 behave the same way with their own
                // flags.
                if (current.showAds) {
                    val parentFragmentManager = current.parentFragmentManager
                    current.backCallback.showDialog(parentFragmentManager)
                }
            }
            2 -> {
                AnalyticsLogger.logEvent2("LANG_PAGE_RT")
                val navController = NavigationHelper.findNavController(fragment as LanguageFragment)
                // Without a NavController the press is consumed and nothing happens; cases 6 and
                // 12 follow the same pattern.
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            // Cases 3 and 4 close the whole activity; if the fragment is detached, activity is
            // null and nothing happens.
            3 -> {
                (fragment as NetworkFragment).activity?.finish()
            }
            4 -> {
                (fragment as NetworkScanFragment).activity?.finish()
            }
            5 -> {
                val current = fragment as NotifyClearFragment
                if (current.exitDialogEnabled) {
                    val exitDialog = current.exitDialog
                    val parentFragmentManager = current.parentFragmentManager
                    exitDialog.showDialog(parentFragmentManager)
                }
            }
            6 -> {
                val navController = NavigationHelper.findNavController(fragment as NotifyGuideFragment)
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            // Cases 7, 8, 13 and 15 log nothing here and leave all handling to the called fragment
            // method.
            7 -> {
                (fragment as NotifyAppsFragment).onBaseCreate()
            }
            8 -> {
                (fragment as NotifyFragment).onAttachs()
            }
            9 -> {
                //以下都是phone
                val current = fragment as BoostScannedFragment
                AnalyticsLogger.logEvent2("PM_MID_RT")
                val parentFragmentManager = current.parentFragmentManager
                current.exitDialog.showDialog(parentFragmentManager)
            }
            10 -> {
                val current = fragment as PhoneBoostCleanFragment
                if (current.exitDialogEnabled) {
                    val parentFragmentManager = current.parentFragmentManager
                    current.exitDialog.showDialog(parentFragmentManager)
                }
            }
            11 -> {
                val current = fragment as PhoneBoostScanFragment
                AnalyticsLogger.logEvent2("PM_SCAN_RT")
                val parentFragmentManager = current.parentFragmentManager
                current.exitDialog.showDialog(parentFragmentManager)
            }
            12 -> {
                //reminder
                val navController = NavigationHelper.findNavController(fragment as ReminderSettingFragment)
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            13 -> {
                (fragment as ResultFragment).onAttachs()
            }
            14 -> {//以下都是similar
                val current = fragment as SimilarCleanFragment
                if (current.showAnimation) {
                    val parentFragmentManager = current.parentFragmentManager
                    current.exitDialog.showDialog(parentFragmentManager)
                }
            }
            15 -> {
                (fragment as SimilarInfoFragment).handleBack()
            }
            16 -> {
                val current = fragment as SimilarScanningFragment
                val value = current.exitDialog.value
                val parentFragmentManager = current.parentFragmentManager
                value.showDialog(parentFragmentManager)
            }
            else -> {
                //speedtest
                val current = fragment as SpeedTestFragment
                // The else case catches every type outside 0 to 16, negatives included, and
                // assumes a SpeedTestFragment whose lazyAction.value is a RateDialogFragment; if
                // either assumption is wrong, the cast throws ClassCastException.
                val value = current.lazyAction.value as app.dialogs.RateDialogFragment
                val parentFragmentManager = current.parentFragmentManager
                value.showDialog(parentFragmentManager)
            }
        }
    }

}
