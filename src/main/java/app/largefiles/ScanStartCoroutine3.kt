/*
 * Starts the large-files scan: updates the scan view's text, asks for storage access, and on
 * refusal hands off to ScanRetryCoroutine. With access, it runs the file scan and size calculation
 * in the view model's scope alongside ScanStartCoroutine2 and waits for both. It then observes the
 * category data, awaits backCallback and launches ScanCompleteCoroutine once the fragment is
 * resumed.
 */
package app.largefiles

import com.facebook.appevents.g_2
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.BatteryUiCallback
import app.junk.scan.FileScanTask
import app.junk.scan.FolderSizeCalculator
import app.junk.scan.JunkScanViewModel
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.CallbackObserver
import app.util.awaitResult
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.view.ScanView
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.scanStartCoroutine3(frag: LargeFilesScanFragment) {
    (frag.scanBinding?.graph as ScanView?)?.proTv?.visibility = View.GONE
    (frag.scanBinding?.graph as ScanView?)?.tipsTv?.text = frag.getString(R.string.junk_clean_interactive_ad_tips)
    // Each request runs only when its check fails; the outcome is re-read below, not taken from
    // these calls.
    if (!NavigationHelper.hasAllFilesAccess(frag)) {
        NavigationHelper.requestAllFilesAccess(frag)
    }
    if (!NavigationHelper.hasStorageAccess(frag)) {
        NavigationHelper.requestStorageAccess(frag)
    }
    var hasPermission = false
    // API 30 and up rely on all-files access; older versions need the write-storage runtime
    // permission.
    if (Build.VERSION.SDK_INT >= 30) {
        hasPermission = Environment.isExternalStorageManager()
    } else {
        val app2 = App.instance
        if (ContextCompat.checkSelfPermission(g_2.m(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true
        }
    }
    if (!hasPermission) {
        // Fails early if the fragment is no longer attached
        frag.requireContext()
        // Short-circuits: awaitPermission runs only when the rationale sheet was accepted.
        hasPermission = awaitResult(frag.parentFragmentManager) != null && frag.awaitPermission()
    }
    if (!hasPermission) {
        // Launched in a fresh MainScope, so the retry is not cancelled along with this scope.
        MainScope().launch(block = ScanRetryCoroutine(frag, null) as suspend CoroutineScope.() -> Unit)
        return
    }
    ViewFinder.backgroundPopupPending = true
    ViewFinder.homePopupType = 3
    AnalyticsLogger.logEvent2("INT_CHANCE")
    AnalyticsLogger.logEvent2("NAT_CHANCE")
    AnalyticsLogger.logEvent2("LAR_PERM_SCAN")
    val viewModel = frag.viewModel
    // Runs in the view model's scope, so cancelling this coroutine does not stop the scan itself.
    val deferred = viewModel.viewModelScope.launch(Dispatchers.IO) {
        FileScanTask(viewModel).run()
        // The list header shows the large files' total.
        FolderSizeCalculator(viewModel).calculate()
    }
    val childJob = launch(Dispatchers.IO) {
        ScanStartCoroutine2(frag).invoke(this)
    }
    // Both jobs must finish before the results are observed and the completion step runs.
    deferred.join()
    childJob.join()
    viewModel.categoryLiveDataAlias.observe(frag.viewLifecycleOwner, CallbackObserver(14, BatteryUiCallback(frag, 29)))
    frag.backCallback.await()
    // Held until the fragment is resumed, so completion does not run while it is in the
    // background.
    frag.lifecycleScope.launchWhenResumed(ScanCompleteCoroutine(frag, null) as suspend CoroutineScope.() -> Unit)
}
