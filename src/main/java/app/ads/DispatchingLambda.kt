/*
 * Routes the two-argument callbacks of many cleaner screens through a single Function2, choosing
 * the behaviour by the caseId given at construction. Most cases treat first as a
 * RateDialogFragment and second as a numeric choice: choice 1 closes the dialog and choice 2 runs
 * the screen's next step. That next step navigates, starts an ad or scan coroutine in a scope, or
 * calls a method on the captured target. The other cases handle a charge report bundle, list
 * refreshes, a download group toggle, a permission prompt and a launch of another app's package.
 * Several branches read and write flags on ViewFinder that are shared across screens, such as
 * fullScreenAdShown and skipNextBackground.
 */
package app.ads

import com.facebook.appevents.ViewFinder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixScanFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.FCImagesFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkScanFragment
import com.alterel.junk.cleaner.dradavo.notify.NotifyGuideFragment
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment
import helper.DialogHelper
import app.device.battery.BatteryCheckCoroutine
import app.device.battery.BatteryUtils
import app.device.battery.deviceCleanAdCoroutine
import app.device.battery.deviceInfoAdCoroutine
import app.dialogs.FragmentScope
import app.dialogs.PermissionDialogFragment
import app.dialogs.RateDialogFragment
import app.alsalor.scan.ClearSelectionAndRescan
import app.alsalor.scan.NavigateAfterClearing
import models.CleanItem
import app.junk.scan.FileItem
import app.junk.scan2.interstitialCoroutine
import app.largefiles.AdShowCoroutine
import app.largefiles.LargeFilesAdCoroutine
import app.boost.scan.BoostScan_onResultPageReady
import app.boost.scan.suspendBody_PhoneBoostClean
import app.boost.scan.scanTimeoutContinuation
import app.dradavo.similar.runSimilarCheckCoroutine
import app.dradavo.similar.SimilarCleanStartJob
import app.dradavo.similar.SimilarScanStartJob
import app.util.AnalyticsLogger
import app.util.openUsageAccessSettings
import app.util.widgetReceiver
import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.MainActivity
import notify.ui.NotifyPermissionCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A single two-argument function whose behaviour is picked by caseId. target is the captured
 * receiver and is cast to whatever that case expects; first and second are the call arguments. Any
 * caseId outside 1..25, or 4 or 12, falls through to the else branch. A target or argument of the wrong type
 * fails with ClassCastException.
 */
@Suppress("TooGenericExceptionCaught")
class DispatchingLambda(val target: Any, val caseId: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Every branch returns Unit, so callers only get side effects. The first and second arguments
     * are cast at the top of a case, but target is cast only inside the branch that uses it. So a
     * wrong target type can throw after the dialog has already been dismissed (as in case 1), and
     * choices that never touch target never check its type.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unitResult = Unit
        return when (caseId) {
            1 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                // The choice is read through Number, so any boxed numeric type is accepted: a Long
                // 2 becomes 2, and a Double 2.7 is truncated to 2.
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                // In the dialog cases, choice 1 only closes the dialog and choice 2 performs the
                // action. Any other value falls through both branches and does nothing.
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        dialogFragment.dismissSafely()
                        // The dialog is dismissed before the target is cast, so a target that is
                        // not a BatteryOptFragment throws with the dialog already gone; the try
                        // below does not cover this cast.
                        val fragment2: BatteryOptFragment = target as BatteryOptFragment
                        try {
                            // Any exception thrown while looking up or using a nav controller is
                            // printed and swallowed here, so the dialog stays dismissed and the
                            // callback still returns Unit.
                            val nc = NavigationHelper.findNavController(fragment2)
                            // fall back to the third destination only when neither of the first two worked
                            if (!NavigationHelper.canNavigate(nc, 2131363577) && !NavigationHelper.canNavigate(NavigationHelper.findNavController(fragment2), 2131363583)) {
                                val nc2 = NavigationHelper.findNavController(fragment2)
                                if (nc2 != null) {
                                    NavigationHelper.canNavigate(nc2, 2131363609)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return unitResult
            }
            2 -> {
                // Bundle.getInt yields 0 when the "id" key is missing, so a bundle without it
                // never matches 10001 and leaves reportShown unchanged.
                if ((second as Bundle).getInt("id") == 10001) {
                    (target as ChargeReportFragment).reportShown = true
                }
                return unitResult
            }
            3 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        dialogFragment.dismissSafely()
                        val fragment2: CallaNixScanFragment = target as CallaNixScanFragment
                        val nc = NavigationHelper.findNavController(fragment2)
                        if (nc != null) {
                            NavigationHelper.canNavigate(nc, 2131363609)
                        }
                    }
                }
                return unitResult
            }
            5 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        val fragment2: DeviceCleanFragment = target as DeviceCleanFragment
                        // The shared fullScreenAdShown flag picks the path: while it is false the
                        // ad coroutine gets the still-open dialog, and once it is true the dialog
                        // is closed and the fragment goes back right away.
                        if (!ViewFinder.fullScreenAdShown) {
                            // The coroutine runs in the dialog's lifecycleScope, so it is
                            // cancelled when the dialog's lifecycle is destroyed.
                            dialogFragment.lifecycleScope.launch { fragment2.deviceCleanAdCoroutine(dialogFragment) }
                        } else {
                            dialogFragment.dismissSafely()
                            fragment2.backPressed()
                        }
                    }
                }
                return unitResult
            }
            6 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        // The analytics event is chosen from the charging state at the moment of
                        // the click. The dialog is not dismissed here; it is handed to
                        // BatteryCheckCoroutine together with the fragment.
                        if (BatteryUtils.isCharging()) {
                            AnalyticsLogger.logEvent2("BAT_CHARGE_PAGE_RT")
                        } else {
                            AnalyticsLogger.logEvent2("BAT_UNCHARGE_PAGE_RT")
                        }
                        dialogFragment.lifecycleScope.launch { BatteryCheckCoroutine(target as DeviceInfoFragment, dialogFragment).run() }
                    }
                }
                return unitResult
            }
            7 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        dialogFragment.lifecycleScope.launch { (target as DeviceInfoScanFragment).deviceInfoAdCoroutine(dialogFragment) }
                    }
                }
                return unitResult
            }
            8 -> {
                // Neither number is used here, but both arguments must still be Numbers, because
                // the casts run before the refresh.
                val index: Int = (first as Number).toInt()
                (second as Number).toInt()
                val fragment: ImageCompressionInfoFragment = target as ImageCompressionInfoFragment

                // The adapter is fully rebound before the summary is recomputed from getAllItems,
                // so the summary reflects the current item list.
                fragment.adapter.notifyDataSetChanged()

                fragment.updateSummary(fragment.adapter.getAllItems())
                return unitResult
            }
            9 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        val fragment2: AlsaLorScanFragment = target as AlsaLorScanFragment
                        if (!ViewFinder.fullScreenAdShown) {
                            // ClearSelectionAndRescan is passed straight in as the coroutine
                            // block, so it must implement the suspend CoroutineScope receiver
                            // function type, or this cast throws.
                            dialogFragment.lifecycleScope.launch(block = ClearSelectionAndRescan(dialogFragment, fragment2, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            AlsaLorScanFragment.navigateNext(fragment2)
                        }
                    }
                }
                return unitResult
            }
            10 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        if (!ViewFinder.fullScreenAdShown) {
                            // The target is cast only to check its type; the coroutine receives
                            // the dialog alone.
                            val fragment2: FullCleaningFragment = target as FullCleaningFragment
                            dialogFragment.lifecycleScope.launch(block = NavigateAfterClearing(dialogFragment, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            // On this path the nav controller comes from the dialog rather than
                            // the target. If none is found, nothing happens and the dialog stays
                            // open.
                            val nc = NavigationHelper.findNavController(dialogFragment)
                            if (nc != null) {
                                NavigationHelper.canNavigate(nc, 2131363609)
                            }
                        }
                    }
                }
                return unitResult
            }
            11 -> {
                // The first argument is a group header FileItem and the second is the list
                // position where its children go when the group is expanded.
                val item: FileItem = first as FileItem
                val index: Int = (second as Number).toInt()
                try {
                    val isShown = item.isShowItem
                    val fragment2: FCDownloadFragment = target as FCDownloadFragment
                    if (isShown) {
                        // The type's ordinal picks the view-model list to insert. For example,
                        // ordinal 2 at index 4 inserts all image items starting at position 4 and
                        // shifts later entries down. An ordinal above 5 inserts nothing.
                        when (item.type.ordinal) {
                            0 -> fragment2.items.addAll(index, fragment2.viewModel.videoItems)
                            1 -> fragment2.items.addAll(index, fragment2.viewModel.audioItems)
                            2 -> fragment2.items.addAll(index, fragment2.viewModel.imageItems)
                            3 -> fragment2.items.addAll(index, fragment2.viewModel.apkItems)
                            4 -> fragment2.items.addAll(index, fragment2.viewModel.documentItems)
                            5 -> fragment2.items.addAll(index, fragment2.viewModel.otherItems)
                        }
                    } else {
                        // A hidden item removes the entries of its group (same type, not the
                        // header).
                        fragment2.items.removeAll { it.type == item.type && !it.isTitle }
                    }
                } catch (e2: Exception) {
                }
                return unitResult
            }
            13 -> {
                val flag: RateDialogFragment = first as RateDialogFragment
                val choice: Int = (second as Number).toInt()
                val confirmDialog: RateDialogFragment = flag
                when (choice) {
                    1 -> {
                        confirmDialog.dismissSafely()
                    }
                    2 -> {
                        // The dialog closes before navigateBack runs, so it is not left attached
                        // to a screen that is being popped.
                        confirmDialog.dismissSafely()
                        (target as FCImagesFragment).navigateBack()
                    }
                }
                return unitResult
            }
            14 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        // The guide flag is cleared before the branch, so both the ad path and the
                        // direct navigation path see it as false.
                        ViewFinder.isGuideVariant = false
                        val fragment2: JunkCleanFragment = target as JunkCleanFragment
                        if (!ViewFinder.fullScreenAdShown) {
                            // interstitialCoroutine is called directly with the open dialog, not
                            // launched in a scope as the other ad paths are.
                            fragment2.interstitialCoroutine(dialogFragment)
                        } else {
                            fragment2.navigateNext()
                        }
                    }
                }
                return unitResult
            }
            15 -> {
                val dialogFragment: RateDialogFragment = first as RateDialogFragment
                val selection: Int = (second as Number).toInt()
                val optionDialogFragment: RateDialogFragment = dialogFragment
                when (selection) {
                    1 -> {
                        optionDialogFragment.dismissSafely()
                    }
                    2 -> {
                        // AdShowCoroutine serves as the launch block in the dialog's
                        // lifecycleScope, and the dialog stays open for it to use.
                        optionDialogFragment.lifecycleScope.launch(block = AdShowCoroutine(optionDialogFragment, target as LargeFilesDeleteFragment))
                    }
                }
                return unitResult
            }
            16 -> {
                val dialogFragment: RateDialogFragment = first as RateDialogFragment
                val result: Int = (second as Number).toInt()
                val optionDialogFragment: RateDialogFragment = dialogFragment
                when (result) {
                    1 -> {
                        optionDialogFragment.dismissSafely()
                    }
                    2 -> {
                        // This coroutine starts on a new MainScope instead of the dialog's
                        // lifecycleScope, so destroying the dialog does not cancel it. Nothing
                        // here keeps a handle to that scope or cancels it.
                        MainScope().launch(block = LargeFilesAdCoroutine(optionDialogFragment, target as LargeFilesScanFragment))
                    }
                }
                return unitResult
            }
            17 -> {
                val fragment: FragmentScope = first as FragmentScope
                val from: Int = (second as Number).toInt()
                val host: FragmentScope = fragment
                when (from) {
                    1 -> {
                        val fragment2: NetworkScanFragment = target as NetworkScanFragment

                        // The flag is set before the app leaves for system settings, so the
                        // fragment can see on return that a scan was requested. It is set even
                        // when no context is available.
                        fragment2.scanRequested = true
                        val ctx: Context? = host.context
                        if (ctx != null) {
                            // skipNextBackground is set before the settings screen opens, so the
                            // next move to the background is flagged before it happens.
                            ViewFinder.skipNextBackground = true
                            ctx.openUsageAccessSettings()
                            // The 10056 value and MainActivity are passed so DialogHelper can
                            // bring the user back once access is granted; this runs only when a
                            // context exists.
                            DialogHelper.returnWhenGranted(10056, MainActivity::class.java)
                        }
                    }
                    // Choice 3 (access refused) returns from the scan to the screen below.
                    3 -> {
                        // Choices other than 1 and 3 do nothing; a missing nav controller makes
                        // this a no-op.
                        NavigationHelper.findNavController(target as NetworkScanFragment)?.popBackStack()
                    }
                }
                return unitResult
            }
            18 -> {
                val fragment: PermissionDialogFragment = first as PermissionDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: PermissionDialogFragment = fragment
                // Only choice 1 counts as cancel here. Any other value, including 0 or 3, logs a
                // click and requests notification access.
                if (option == 1) {
                    AnalyticsLogger.logEvent2("NC_PERM_POP_CANCEL")
                    try {
                        // Dismissing only while the fragment is added avoids acting on a dialog
                        // that is already detached. Anything that still throws is printed rather
                        // than propagated.
                        if (dialogFragment.isAdded) {
                            dialogFragment.dismiss()
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                } else {
                    // Access is requested on the target before the dialog is dismissed.
                    AnalyticsLogger.logEvent2("NC_PERM_POP_CLK")
                    (target as NotifyGuideFragment).requestNotificationAccess()
                    try {
                        if (dialogFragment.isAdded) {
                            dialogFragment.dismiss()
                        }
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
                return unitResult
            }
            19 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        // This case uses plain dismiss rather than dismissSafely.
                        dialogFragment.dismiss()
                    }
                    2 -> {
                        dialogFragment.dismiss()
                        val fragment2: NotifyFragment = target as NotifyFragment
                        // The permission coroutine is launched in the dialog's lifecycleScope
                        // after the dismiss call, with both the dialog and the NotifyFragment
                        // passed in.
                        dialogFragment.lifecycleScope.launch(block = NotifyPermissionCoroutine(dialogFragment, fragment2, null))
                    }
                }
                return unitResult
            }
            20 -> {
                // The clicked row view is cast but not read; the package to open comes from the
                // CleanItem.
                val itemView: View = first as View
                val cleanItem: CleanItem = second as CleanItem
                val pkg: String = cleanItem.packageName
                // Rows whose package name equals the one fixed name are skipped entirely, so no
                // launch is attempted for it.
                if (pkg != "com.alterel.junk.cleaner.dradavo") {
                    ViewFinder.skipNextBackground = true
                    val ctxRow: Context = (target as RecyclerView).context
                    widgetReceiver
                    try {
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // entry, and then nothing starts. A failing startActivity is printed, not
                        // rethrown.
                        ctxRow.packageManager.getLaunchIntentForPackage(pkg)?.let { launchIntent ->
                            ctxRow.startActivity(launchIntent)
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
                return unitResult
            }
            21 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        // The dialog is passed to the result-page coroutine without being
                        // dismissed in this branch.
                        dialogFragment.lifecycleScope.launch { BoostScan_onResultPageReady(dialogFragment, target as BoostScannedFragment) }
                    }
                }
                return unitResult
            }
            22 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        val fragment2: PhoneBoostCleanFragment = target as PhoneBoostCleanFragment
                        // As in case 5, the ad-shown flag decides between the clean coroutine with
                        // the open dialog and closing the dialog before the static
                        // handleNextAction.
                        if (!ViewFinder.fullScreenAdShown) {
                            dialogFragment.lifecycleScope.launch { suspendBody_PhoneBoostClean(dialogFragment, fragment2) }
                        } else {
                            dialogFragment.dismissSafely()
                            PhoneBoostCleanFragment.handleNextAction(fragment2)
                        }
                    }
                }
                return unitResult
            }
            23 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (option) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        // The scan continuation gets the open dialog and runs in its
                        // lifecycleScope.
                        dialogFragment.lifecycleScope.launch { scanTimeoutContinuation(target as PhoneBoostScanFragment, dialogFragment) }
                    }
                }
                return unitResult
            }
            24 -> {
                val fragment: RateDialogFragment = first as RateDialogFragment
                val action: Int = (second as Number).toInt()
                val dialogFragment: RateDialogFragment = fragment
                when (action) {
                    1 -> {
                        dialogFragment.dismissSafely()
                    }
                    2 -> {
                        // lifecycleScope uses Dispatchers.Main.immediate, so when this runs on the
                        // main thread the job executes up to its first suspension before
                        // dismissSafely is reached.
                        dialogFragment.lifecycleScope.launch { SimilarCleanStartJob(target as SimilarCleanFragment, dialogFragment).run() }
                        dialogFragment.dismissSafely()
                    }
                }
                return unitResult
            }
            25 -> {
                val dialogFragment: RateDialogFragment = first as RateDialogFragment
                val choice: Int = (second as Number).toInt()
                val optionDialog: RateDialogFragment = dialogFragment
                when (choice) {
                    1 -> {
                        optionDialog.dismissSafely()
                    }
                    2 -> {
                        // The similar-check coroutine receives the open dialog and is cancelled
                        // with the dialog's lifecycle.
                        optionDialog.lifecycleScope.launch { runSimilarCheckCoroutine(target as SimilarInfoFragment, optionDialog) }
                    }
                }
                return unitResult
            }
            else -> {
                // This branch also handles caseId 4 and 12 and any unlisted id, so every such
                // instance must receive a RateDialogFragment and, for choice 2, a
                // SimilarScanningFragment target.
                val dialogFragment: RateDialogFragment = first as RateDialogFragment
                val option: Int = (second as Number).toInt()
                val dialogFragment2: RateDialogFragment = dialogFragment
                when (option) {
                    1 -> {
                        dialogFragment2.dismissSafely()
                    }
                    2 -> {
                        // The argument order differs from case 24: this job takes the dialog first
                        // and the fragment second.
                        dialogFragment2.lifecycleScope.launch { SimilarScanStartJob(dialogFragment2, target as SimilarScanningFragment).run() }
                    }
                }
                return unitResult
            }
        }
    }
}
