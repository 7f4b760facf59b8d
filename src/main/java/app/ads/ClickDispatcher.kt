/*
 * Routes a View click to one of many screen actions chosen by the integer kind, so a single
 * listener class can serve fragments, dialogs, adapters and view bindings. Each branch casts the
 * stored target to the type its kind implies and then acts on it. The action is one of: navigate,
 * show an object through showSafely, dismiss, hide a view or invoke a stored callback. Several
 * branches act only while a flag on the target is set, and some log an analytics event first. The
 * clicked view v is never read.
 */
package app.ads

import android.view.View
import android.widget.RelativeLayout
import app.dialogs.DeleteDialogFragment
import app.dialogs.FilePreviewDialogFragment
import app.dialogs.JunkInfoDialog
import app.dialogs.RatingDialog
import app.dialogs.RateDialogFragment
import app.alsalor.scan.FileListAdapter
import app.junk.scan2.JunkAdapter
import app.navigation.NavigationHelper
import app.obtator.FilesAdapter
import app.ui.binding.DeviceInfoBinding
import app.ui.binding.AlsaLorScanBinding
import app.util.AnalyticsLogger
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixScanFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockSettingFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCleanFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCompressFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPreviewFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionScanFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkFragment
import com.alterel.junk.cleaner.dradavo.testnotification.TestNotificationFragment

/**
 * Shared click listener: [kind] selects which screen's action runs on [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * The type of target is fixed by kind, and a mismatch throws ClassCastException at click time.
     * Any kind outside 1 to 28, including a negative one, falls through to the final branch, which
     * finishes the host activity of a NetworkFragment.
     */
    override fun onClick(v: View?) {
        // kind is fixed at construction, so a listener always runs the same branch; kinds 16, 17
        // and 18 have no branch and reach the final else like out-of-range values.
        when (kind) {
            1 -> (target as TestNotificationFragment).run {
                // findNavController can return null, and the safe call then turns the click into a
                // no-op.
                NavigationHelper.findNavController(this)?.canNavigate(R.id.mainFragment)
            }

            2 -> (target as BatteryOptFragment).run { ticker.showSafely(parentFragmentManager) }
            3 -> (target as ChargeReportFragment).run { NavigationHelper.findNavController(this)?.canNavigate(R.id.mainFragment) }
            4 -> (target as CallaNixScanFragment).run { scanFlow.value.showSafely(parentFragmentManager) }
            5 -> (target as ClockSettingFragment).run {
                NavigationHelper.findNavController(this)?.let { navController ->
                    try {
                        // Any exception from popBackStack is caught and printed, so a failed pop
                        // leaves the current screen in place instead of crashing the click.
                        navController.popBackStack()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            6 -> (target as DeviceCleanFragment).run {
                // When isEnabled is false the click does nothing at all.
                if (isEnabled) {
                    adLoader.showSafely(parentFragmentManager)
                }
            }

            7 -> (target as DeviceInfoScanFragment).run {
                // The event is logged before cfg is cast, so it is recorded even if the cast then
                // throws.
                AnalyticsLogger.logEvent2("BAT_SCAN_RT")
                (cfg as RateDialogFragment).showSafely(parentFragmentManager)
            }

            8 -> (target as FilePreviewDialogFragment).run {
                try {
                    // showing is cleared before the isAdded check, so the flag is reset even when
                    // the dialog is detached and dismiss is skipped.
                    showing = false
                    if (isAdded) {
                        dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> (target as DeleteDialogFragment).run {
                // Order is log, dismiss, then callback; the callback receives the dialog itself
                // and still runs after dismissal was requested.
                AnalyticsLogger.logEvent2("DEL_CAN")
                dismissSafely()
                onConfirmClick?.invoke(this@run)
            }

            10 -> (target as RatingDialog).run { dismissSafely() }
            // Unlike kinds 9 and 10, this branch makes no dismiss call; a null onConfirm makes the
            // click a no-op.
            11 -> (target as JunkInfoDialog).run { onConfirm?.invoke(this@run, 2, -1) }
            12 -> (target as ImageCompressionCleanFragment).run {
                if (inProgress) {
                    // backCallback is read through value, so its first use here is what creates it
                    // if it has not been created yet.
                    backCallback.value.showSafely(parentFragmentManager)
                }
            }

            13 -> (target as ImageCompressionCompressFragment).run { NavigationHelper.findNavController(this)?.canNavigate(R.id.mainFragment) }
            14 -> (target as ImageCompressionPreviewFragment).run {
                // As the back key (BackPressCallback 16): loaded or not, back to the pair screen.
                NavigationHelper.findNavController(this)?.canNavigate(R.id.imageCompressionPairFragment)
            }

            15 -> (target as ImageCompressionScanFragment).run { sceneLazy.value.showSafely(parentFragmentManager) }
            // A null onSecondaryClick makes the click do nothing.
            19 -> (target as FileListAdapter).onSecondaryClick?.invoke()
            // Only hides the container; nothing in this listener makes it visible again.
            20 -> (target as AlsaLorScanBinding).container.visibility = View.GONE
            21 -> (target as FullCleaningFragment).run { cleanerLazy.value.showSafely(parentFragmentManager) }
            22 -> (target as FilesAdapter).onAction?.invoke()
            // bottomContainer must be a RelativeLayout, or the cast throws at click time.
            23 -> ((target as DeviceInfoBinding).bottomContainer as RelativeLayout).visibility = View.GONE
            24 -> (target as ObtaTorScanFragment).run {
                AnalyticsLogger.logEvent2("SC_SCAN_RT")
                // The event is logged on every click, before showSafely is called.
                sizeFormatter.value.showSafely(parentFragmentManager)
            }

            25 -> (target as JunkAdapter).onCleanRequested?.invoke()
            26 -> (target as JunkCleanFragment).run {
                AnalyticsLogger.logEvent2("JUNK_CLEAN_RT")
                // The event is logged on every click, but the back callback is shown only while
                // isCleaning is true.
                if (isCleaning) {
                    backCallback.showSafely(parentFragmentManager)
                }
            }

            27 -> (target as LargeFilesDeleteFragment).run {
                if (inProgress) {
                    backCallback.showSafely(parentFragmentManager)
                }
            }

            28 -> (target as LargeFilesScanFragment).run {
                if (showAds) {
                    // Gated by showAds, not by a progress flag as in kinds 12 and 27.
                    backCallback.showSafely(parentFragmentManager)
                }
            }

            else -> (target as NetworkFragment).requireActivity().finish()
        }
    }
}
