/*
 * Starts a junk scan from the scan fragment and sets up the scan screen for either more mode or
 * the default mode. Each mode's view-update tasks are launched in the fragment's lifecycle scope.
 * Storage access is then checked, and the user is asked for it when it is missing. With access,
 * two IO jobs share one boolean reference and are joined, then the delete coroutine runs on the
 * main thread before startScan is called and a result event is logged. Without access, a return
 * event is logged and the code tries to navigate.
 */
package app.alsalor.scan

import android.view.View
import com.facebook.appevents.g_2
import android.os.Build
import android.os.Environment
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.notification.CancelFlags
import app.util.AnalyticsLogger
import app.util.awaitResult
import app.util.canNavigate
import app.util.playLottie
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.NavigationHelper

internal suspend fun CoroutineScope.scanStartCoroutine(fragment: AlsaLorScanFragment) {
    // Resets the flags and the animated size before any view work, so state from a previous scan
    // does not carry over.
    fragment.isScanning = true
    ViewFinder.fullScreenAdShown = false
    CancelFlags.cancelled = false
    fragment.lastAnimatedSize = 0L
    val isMoreMode = fragment.isMoreMode
    // A single animation instance is started on every ring of the chosen mode.
    val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.junk3_ring_rotate)
    // With a null binding, all view setup and update tasks are skipped, but the access check and
    // the scan still run.
    fragment.binding?.let { binding ->
        binding.scanContent.visibility = View.VISIBLE
        binding.doneContent.visibility = View.GONE
        val batterySection = binding.batterySection
        (batterySection.lottieViewScan as LottieAnimationView).playLottie("junk_clean_scan.json", -1)
        val toolbar = binding.toolbar
        toolbar.setColorResId(2131100720)
        toolbar.setBackgroundResource(2131100380)
        // The two colors swap between the labels by mode: more mode gives the left label i2, and
        // the default mode gives it i.
        val i = fragment.resources.getColor(2131100352)
        val i2 = fragment.resources.getColor(2131100353)
        (batterySection.batteryIcon as ImageView).setImageResource(if (isMoreMode) 2131233397 else 2131233502)
        (batterySection.leftBackground as FrameLayout).setBackgroundResource(if (isMoreMode) 2131233567 else 2131100635)
        (batterySection.rightBackground as FrameLayout).setBackgroundResource(if (isMoreMode) 2131100635 else 2131233568)
        (batterySection.leftLabel as TextView).setTextColor(if (isMoreMode) i2 else i)
        (batterySection.rightLabel as TextView).setTextColor(if (isMoreMode) i else i2)
        (batterySection.summaryText as TextView).text = "${fragment.getString(2131953947)}:"
        // The ten dividers are hidden in both modes.
        val junkMediaViews = listOf(
            binding.dividerTop,
            binding.dividerA,
            binding.dividerB,
            binding.dividerC,
            binding.dividerD,
            binding.dividerE,
            binding.dividerF,
            binding.dividerG,
            binding.dividerH,
            binding.dividerI
        )

        // Only the rows of the current mode are shown.
        binding.cardMore.visibility = if (isMoreMode) 0 else 8
        if (isMoreMode) {
            binding.cardA.visibility = View.GONE
            binding.cardB.visibility = View.GONE
            junkMediaViews.forEach { it.visibility = View.GONE }
            binding.ringOne.startAnimation(animation)
            binding.ringTwo.startAnimation(animation)
            binding.ringThree.startAnimation(animation)
            // These tasks run in lifecycleScope rather than in this coroutine's scope, so this
            // function never joins them.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                uiUpdateTask(
                    fragment,
                    binding
                )
            }
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                delayedUiUpdateTask(
                    fragment,
                    binding
                )
            }
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                updateScanViewsDelayedTask(
                    fragment,
                    binding
                )
            }
        } else {
            // The default mode animates four rings and starts four tasks, including scanViewsTask,
            // which more mode does not launch.
            junkMediaViews.forEach { it.visibility = View.GONE }
            binding.ringA.startAnimation(animation)
            binding.ringB.startAnimation(animation)
            binding.ringC.startAnimation(animation)
            binding.ringD.startAnimation(animation)
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                deepUiUpdateTask(
                    fragment,
                    binding
                )
            }
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                deepDelayedUiUpdateTask(
                    fragment,
                    binding
                )
            }
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                deepScanViewsDelayedTask(
                    fragment,
                    binding
                )
            }
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                scanViewsTask(
                    fragment,
                    binding
                )
            }
        }
    }
    // This reads fragment.isMoreMode again instead of the captured isMoreMode.
    if (fragment.isMoreMode) AnalyticsLogger.logEvent2("DEEP_MORE_SCAN_PAGE") else AnalyticsLogger.logEvent2("DEEP_SCAN_PAGE")
    // On API 30 and above, all-files access is required. Below that, the write-storage permission
    // must be granted; 0 is PERMISSION_GRANTED.
    val hasAllFilesAccess = if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager() else ContextCompat.checkSelfPermission(
        g_2.m(), "android.permission.WRITE_EXTERNAL_STORAGE"
    ) == 0
    // Without storage access, the user is asked first and then the permission is requested.
    if (hasAllFilesAccess || (run {
            // requireContext throws if the fragment is detached, and its value is unused.
            // Short-circuit evaluation means awaitPermission is called only when awaitResult is
            // non-null.
            fragment.requireContext()
            awaitResult(fragment.parentFragmentManager) != null
        } && fragment.awaitPermission())) {
        ViewFinder.backgroundPopupPending = true
        ViewFinder.homePopupType = 5
        // The same BooleanRef is passed to both IO jobs and then to the delete coroutine.
        val scanJob = kotlin.jvm.internal.Ref.BooleanRef()
        val delayedScanJob = launch(Dispatchers.IO) { ScanStorageTask(fragment, scanJob).run() }
        val adJob = launch(Dispatchers.IO) { LaunchDelayedScan(fragment, scanJob).run() }
        // Both jobs are joined before the exit dialog is awaited, so deletion never starts while
        // either job is running.
        delayedScanJob.join()
        adJob.join()
        fragment.exitDialog.value.awaitShow()
        withContext(Dispatchers.Main) { AlsaLorDeleteCoroutine(fragment, scanJob).run() }
        if (fragment.isMoreMode) AnalyticsLogger.logEvent2("DEEP_MORE_SCAN_SUC") else AnalyticsLogger.logEvent2("DEEP_SCAN_SUC")
        fragment.startScan()
        // More mode logs the none event when bytesTotalD is null or 0L, and it returns in every
        // case. For example, 1024L logs nothing.
        if (fragment.isMoreMode) {
            if (fragment.viewModel.bytesTotalD != null) {
                if (fragment.viewModel.bytesTotalD == 0L) {
                    AnalyticsLogger.logEvent2("DEEP_MORE_NONE")
                }
            } else {
                AnalyticsLogger.logEvent2("DEEP_MORE_NONE")
            }
            return
        }
        // bytesTotalC is checked the same way: null or 0L logs the none event, and any other value
        // returns without logging.
        if (fragment.viewModel.bytesTotalC != null) {
            if (fragment.viewModel.bytesTotalC == 0L) {
                AnalyticsLogger.logEvent2("DEEP_NONE")
                return
            }
            return
        }
        AnalyticsLogger.logEvent2("DEEP_NONE")
        return
    }
    // This is reached when awaitResult gives null or awaitPermission gives false. If
    // findNavController gives null, no navigation happens.
    AnalyticsLogger.logEvent2("DEEP_SCAN_RT")
    NavigationHelper.findNavController(fragment)?.canNavigate(2131363609)
}
