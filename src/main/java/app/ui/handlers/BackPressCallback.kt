/*
 * Routes a system back press to behaviour for one screen, chosen by an integer type that fixes
 * which fragment class target must be. Most types navigate toward a fixed destination, show a
 * sheet through showSafely on the fragment's parentFragmentManager, or call a method on the
 * fragment, and several act only while the fragment reports work in progress. Type 10, for
 * MainFragment, is the largest. A second press within 2000 ms goes to
 * MainFragment.handleBackPressed. Otherwise, at most once per three hours, it picks one of up to
 * four exit prompts at random, and falls back to a toast that opens the 2000 ms window. It shares
 * lastStopTime with MainFragment and dialogQuitShowTime with config.
 */
package app.ui.handlers

import com.facebook.appevents.g_2
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import android.os.Build
import android.os.Environment
import android.text.Html
import app.dialogs.MessageDialog
import app.dialogs.RateDialogFragment
import app.home.ExitActionHandler
import app.home.FragmentEventHandler
import app.home.HomeResultHandler
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.config
import app.util.isCacheExpired
import app.util.isFifteenMinutesElapsed
import app.util.isHourlyCheckDue
import app.util.isUsageCheckDue
import app.util.canNavigate
import app.util.navigateSafely
import app.navigation.NavigationHelper
import app.navigation.NavControllers
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixScanFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCleanFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCompressFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionGuideFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPairFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPreviewFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionScanFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.empty.FCEmptyDirFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.FCImagesFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeFragment
import com.alterel.junk.cleaner.dradavo.standby.StandbyModeFragment

/**
 * The private constructor holds the fields, and the two public overloads only choose the starting
 * enabled state, taking (target, type) in the reverse order. Overload resolution goes by static
 * type, so a fragment passed through a variable typed Any lands in the disabled overload.
 */
class BackPressCallback private constructor(
    private val type: Int,
    private val target: Any,
    enabled: Boolean
) : OnBackPressedCallback(enabled = enabled) {

    // Fragment targets start enabled
    constructor(fragment: Fragment, type: Int) : this(type, fragment, true)

    // Other targets start disabled
    constructor(target: Any, type: Int) : this(type, target, false)

    /**
     * Each branch casts target to the class its type expects, so a mismatched pair throws
     * ClassCastException on the first press. While this callback is enabled, a press that a branch
     * ignores is still consumed rather than passed on.
     */
    override fun handleOnBackPressed() {
        when (type) {
            0 -> {
                // A null controller means the press ends without navigation.
                val navController = NavigationHelper.findNavController(target as StandbyHomeFragment)
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            1 -> {
                val fragment = target as StandbyModeFragment
                try {
                    val navController = NavControllers.requireNavController(fragment)
                    // Only when canNavigate to advancedFragment returns false does it fall back to
                    // the explicit action to the standby home screen, on the controller from
                    // NavigationHelper. Any exception from these calls is printed and swallowed,
                    // so the press then does nothing more.
                    if (!navController.canNavigate(R.id.advancedFragment)) {
                        val mainNavController = NavigationHelper.findNavController(fragment)
                        if (mainNavController != null) {
                            mainNavController.navigateSafely(R.id.action_mode_selection_fragment_to_standby_home_fragment)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val fragment = target as BatteryOptFragment
                // Back never leaves this screen directly, and each press shows the ticker sheet.
                fragment.ticker.showSafely(fragment.parentFragmentManager)
            }
            3 -> {
                val navController = NavigationHelper.findNavController(target as ChargeReportFragment)
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            4 -> {
                val fragment = target as CallaNixFragment
                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            5 -> {
                val fragment = target as CallaNixScanFragment
                fragment.scanFlow.value.showSafely(fragment.parentFragmentManager)
            }
            6 -> {
                (target as ClockFragment).reportRunTime()
            }
            7 -> {
                val fragment = target as DeviceCleanFragment
                // When isEnabled is false the press has no effect.
                if (fragment.isEnabled) {
                    fragment.adLoader.showSafely(fragment.parentFragmentManager)
                }
            }
            8 -> {
                (target as DeviceInfoFragment).showBatteryAd()
            }
            9 -> {
                // The event is logged before the cast, so it is recorded even if the cast fails.
                AnalyticsLogger.logEvent2("BAT_SCAN_RT")
                // fragment.cfg must hold a RateDialogFragment, because it is cast to one before
                // showing.
                val fragment = target as DeviceInfoScanFragment
                (fragment.cfg as RateDialogFragment).showSafely(fragment.parentFragmentManager)
            }
            10 -> {
                val fragment = target as MainFragment
                val dialogLazy = fragment.tabLazy1
                // lastStopTime is stamped when the toast is shown. For example, a toast at 10 000
                // ms and a press at 11 500 ms give 1 500 < 2000, so the press counts as a
                // confirmed exit.
                if (System.currentTimeMillis() - fragment.lastStopTime < 2000) {
                    MainFragment.handleBackPressed(this)
                } else {
                    // With no attached context no prompt text can be loaded, so the press ends
                    // here with nothing shown.
                    val ctx = fragment.context ?: return
                    val cfg = config
                    // 10800000 ms is three hours. For example, with the last prompt at 1 000 000
                    // ms, a press at 5 000 000 ms is only 4 000 000 ms later and gets just the
                    // toast.
                    if (System.currentTimeMillis() - cfg.dialogQuitShowTime > 10800000L) {
                        val dialogsToShow = mutableListOf<MessageDialog>()
                        // From API 30, write access means all-files access. Before that it means
                        // the WRITE_EXTERNAL_STORAGE runtime permission, where 0 is
                        // PackageManager.PERMISSION_GRANTED.
                        val canWrite = if (Build.VERSION.SDK_INT >= 30) {
                            Environment.isExternalStorageManager()
                        } else {
                            ContextCompat.checkSelfPermission(
                                g_2.m(),
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            ) == 0
                        }

                        if (canWrite) {
                            try {
                                // A null or non-Long value counts as 0, so no size prompt is
                                // added. The prompt also needs a positive size and a true
                                // isHourlyCheckDue.
                                val freeSpace = fragment.viewModel.resultsLiveData.value
                                val valueLong = freeSpace as? Long ?: 0L
                                if (valueLong > 0 && isHourlyCheckDue) {
                                    val freeSizeStr = AppUtils.formatSize(valueLong).toString()
                                    val config = dialogLazy.value
                                    config.positiveText = ctx.getString(R.string.yes)
                                    config.negativeText = ctx.getString(R.string.no_txt)
                                    // Html.fromHtml lets the string resource carry markup around
                                    // the size from AppUtils.formatSize.
                                    config.styledMessage =
                                        Html.fromHtml(ctx.getString(R.string.does_remaining, freeSizeStr))
                                    config.onConfirmListener = HomeResultHandler(fragment, 2)
                                    // Each prompt passes this callback and its own
                                    // FragmentEventHandler code: 4 here, then 0, 1, 2 and 3 below.
                                    config.onDismissListener = FragmentEventHandler(fragment, this, 4)
                                    // pendingCode selects the analytics event when this dialog is
                                    // picked, and 11 maps to EXIT_JUNK_POP.
                                    dialogLazy.value.pendingCode = 11
                                    dialogsToShow.add(dialogLazy.value)
                                }
                            } catch (e: Throwable) {
                                // The dialog is added last in the try, so any failure while
                                // building it leaves it out of the candidates.
                                Result.failure<Unit>(e)
                            }
                        } else {
                            // Without storage access the storageDialogLazy prompt, code 12, is
                            // always a candidate, whatever the other checks return.
                            val dialogCfg = fragment.storageDialogLazy.value
                            dialogCfg.positiveText = ctx.getString(R.string.yes)
                            dialogCfg.negativeText = ctx.getString(R.string.no_txt)
                            dialogCfg.message = ctx.getString(R.string.to_manage_msg)
                            dialogCfg.onConfirmListener = HomeResultHandler(fragment, 1)
                            dialogCfg.onDismissListener = FragmentEventHandler(fragment, this, 0)
                            fragment.storageDialogLazy.value.pendingCode = 12
                            dialogsToShow.add(fragment.storageDialogLazy.value)
                        }

                        // The three checks below are independent, so together with the branch
                        // above at most four candidates are collected.
                        if (isCacheExpired) {
                            fragment.batteryDialogLazy.value.apply {
                                // Only the text setters are inside the try, so if a string fails
                                // to load the listeners are still set and the dialog is still
                                // added.
                                try {
                                    positiveText = ctx.getString(R.string.yes)
                                    negativeText = ctx.getString(R.string.no_txt)
                                    message = ctx.getString(R.string.battery_check_msg)
                                } catch (e: Throwable) {
                                    Result.failure<Unit>(e)
                                }
                                onConfirmListener = ExitActionHandler.BATTERY_EXIT
                                // Inside apply, plain this is the dialog, so the callback is
                                // passed as this@BackPressCallback.
                                onDismissListener = FragmentEventHandler(fragment, this@BackPressCallback, 1)
                                fragment.batteryDialogLazy.value.pendingCode = 16
                                dialogsToShow.add(fragment.batteryDialogLazy.value)
                            }
                        }

                        // The deepCleanDialogLazy prompt gets code 18 and dismissal code 2.
                        if (isFifteenMinutesElapsed) {
                            fragment.deepCleanDialogLazy.value.apply {
                                try {
                                    positiveText = ctx.getString(R.string.yes)
                                    negativeText = ctx.getString(R.string.no_txt)
                                    message = ctx.getString(R.string.device_info_msg)
                                } catch (e: Throwable) {
                                    Result.failure<Unit>(e)
                                }
                                onConfirmListener = ExitActionHandler.DEEP_EXIT
                                onDismissListener = FragmentEventHandler(fragment, this@BackPressCallback, 2)
                                fragment.deepCleanDialogLazy.value.pendingCode = 18
                                dialogsToShow.add(fragment.deepCleanDialogLazy.value)
                            }
                        }

                        // The largeListener prompt gets code 19 and dismissal code 3.
                        if (isUsageCheckDue) {
                            fragment.largeListener.value.apply {
                                try {
                                    positiveText = ctx.getString(R.string.yes)
                                    negativeText = ctx.getString(R.string.no_txt)
                                    message = ctx.getString(R.string.does_lerge_file_msg)
                                } catch (e: Throwable) {
                                    Result.failure<Unit>(e)
                                }
                                onConfirmListener = ExitActionHandler.LARGE_EXIT
                                onDismissListener = FragmentEventHandler(fragment, this@BackPressCallback, 3)
                                fragment.largeListener.value.pendingCode = 19
                                dialogsToShow.add(fragment.largeListener.value)
                            }
                        }

                        if (dialogsToShow.isNotEmpty()) {
                            // One candidate is picked uniformly with a Random seeded by the
                            // current time. nextInt's upper bound is exclusive, so with three
                            // candidates the index is 0, 1 or 2.
                            val dialog = dialogsToShow.get(
                                kotlin.random.Random(System.currentTimeMillis())
                                    .nextInt(0, dialogsToShow.size)
                            )
                            when (dialog.pendingCode) {
                                11 -> AnalyticsLogger.logEvent2("EXIT_JUNK_POP")
                                12 -> AnalyticsLogger.logEvent2("EXIT_JUNK_STO_POP")
                                13 -> AnalyticsLogger.logEvent2("EXIT_PM_POP")
                                16 -> AnalyticsLogger.logEvent2("EXIT_BAT_POP")
                                18 -> AnalyticsLogger.logEvent2("EXIT_DEEP_POP")
                                19 -> AnalyticsLogger.logEvent2("EXIT_LAR_POP")
                            }
                            val fm = fragment.parentFragmentManager
                            try {
                                // isAdded skips a dialog that is already attached. show can still
                                // throw, for instance after state is saved, and that error is
                                // printed and ignored.
                                if (!dialog.isAdded) {
                                    dialog.show(fm, dialog.dialogTag)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val cfg2 = config
                            // The time is stamped even when show failed or was skipped, which
                            // starts the next three-hour wait.
                            cfg2.dialogQuitShowTime = System.currentTimeMillis()
                        } else {
                            // With no candidate the press behaves like the plain double-press exit
                            // and opens the 2000 ms window.
                            fragment.showToast()
                            fragment.lastStopTime = System.currentTimeMillis()
                        }
                    } else {
                        // Within the three-hour quiet period only the toast path runs.
                        fragment.showToast()
                        fragment.lastStopTime = System.currentTimeMillis()
                    }
                }
            }
            11 -> {
                val fragment = target as ImageCompressionCleanFragment
                // When inProgress is false the press does nothing.
                if (fragment.inProgress) {
                    fragment.backCallback.value.showSafely(fragment.parentFragmentManager)
                }
            }
            12 -> {
                val navController = NavigationHelper.findNavController(target as ImageCompressionCompressFragment)
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            13 -> {
                val navController = NavigationHelper.findNavController(target as ImageCompressionGuideFragment)
                if (navController != null) {
                    navController.canNavigate(R.id.mainFragment)
                }
            }
            14 -> {
                (target as ImageCompressionInfoFragment).toggleSheet()
            }
            15 -> {
                val fragment = target as ImageCompressionPairFragment
                fragment.config.value.showSafely(fragment.parentFragmentManager)
            }
            16 -> {
                val fragment = target as ImageCompressionPreviewFragment
                // Loaded or not, back returns to the pair screen.
                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    // The pair screen is the target whatever canNavigate returns, and its result
                    // is not checked.
                    navController.canNavigate(R.id.imageCompressionPairFragment)
                }
            }
            17 -> {
                val fragment = target as ImageCompressionScanFragment
                // Each press on the scan screen shows the sceneLazy sheet instead of leaving.
                fragment.sceneLazy.value.showSafely(fragment.parentFragmentManager)
            }
            20 -> {
                (target as AlsaLorScanFragment).handleBack()
            }
            21 -> {
                val fragment = target as FullCleaningFragment
                // Each press shows the cleanerLazy sheet instead of leaving.
                fragment.cleanerLazy.value.showSafely(fragment.parentFragmentManager)
            }
            22 -> {
                val fragment = target as FCAudioFragment
                val navController = NavigationHelper.findNavController(fragment)
                if (navController != null) {
                    try {
                        // Pops the current entry; with an empty back stack nothing happens.
                        navController.popBackStack()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            23 -> {
                val navController = NavigationHelper.findNavController(target as FCDownloadFragment)
                if (navController != null) {
                    // Types 23 and 24 both head for the full-clean screen through the same action
                    // id.
                    navController.canNavigate(R.id.action_to_full_clean)
                }
            }
            24 -> {
                val navController = NavigationHelper.findNavController(target as FCEmptyDirFragment)
                if (navController != null) {
                    navController.canNavigate(R.id.action_to_full_clean)
                }
            }
            25 -> {
                val fragment = target as FCImagesFragment
                // Only page type 4 inspects the layout: with the bottom container GONE it shows
                // the sourceFilter sheet, and otherwise it navigates back. If binding is null, a
                // type 4 press does nothing.
                if (fragment.pageType == 4) {
                    fragment.binding?.let {
                        if (it.bottomContainer.visibility == android.view.View.GONE) {
                            fragment.sourceFilter.value.showSafely(fragment.parentFragmentManager)
                        } else {
                            fragment.navigateBack()
                        }
                    }
                } else {
                    fragment.navigateBack()
                }
            }
            26 -> {
                val fragment = target as ObtaTorScanFragment
                // The event is logged on every press before the sheet is shown.
                AnalyticsLogger.logEvent2("SC_SCAN_RT")
                fragment.sizeFormatter.value.showSafely(fragment.parentFragmentManager)
            }
            27 -> {
                // The event is logged on every press, even when isCleaning is false and nothing is
                // shown.
                AnalyticsLogger.logEvent2("JUNK_CLEAN_RT")
                val fragment = target as JunkCleanFragment
                if (fragment.isCleaning) {
                    fragment.backCallback.showSafely(fragment.parentFragmentManager)
                }
            }
            28 -> {
                val fragment = target as JunkScanFragment
                if (fragment.isActive) {
                    // Unlike type 27, the event is logged only while isActive is true.
                    AnalyticsLogger.logEvent2("JUNK_SCAN_RT")
                    fragment.backCallback.showSafely(fragment.parentFragmentManager)
                }
            }
            else -> {
                // Values 18 and 19 have no branch, so like any other unlisted type they reach this
                // else and must carry a LargeFilesDeleteFragment.
                val fragment = target as LargeFilesDeleteFragment
                if (fragment.inProgress) {
                    fragment.backCallback.showSafely(fragment.parentFragmentManager)
                }
            }
        }
    }
}
