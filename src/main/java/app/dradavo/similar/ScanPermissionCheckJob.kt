/*
 * Starts a similar-file scan only once storage access is confirmed. Without access it waits for a
 * result from the parent fragment manager and then for the fragment's awaitPermission, and leaves
 * through canNavigate if either one fails. With access it logs analytics events, resets the shared
 * SimilarScanner state and shows a CaptureLauncher whose callback wraps that scanner and the
 * context.
 */
package app.dradavo.similar

import com.facebook.appevents.ViewFinder
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import app.ads.ScannerLambda
import app.callback.CallbackAdapter
import app.capture.CaptureSettings
import app.launcher.CaptureLauncher
import app.navigation.NavigationHelper
import app.notification.scan.SimilarScanner
import app.util.AnalyticsLogger
import app.util.awaitResult
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class ScanPermissionCheckJob(private val fragment: SimilarScanningFragment) {

    suspend fun run() {
        if (!NavigationHelper.isRegistered(fragment)) {
            NavigationHelper.register(fragment)
        }
        // From API 30, broad file access means the All files access grant, read with
        // isExternalStorageManager; older versions check the WRITE_EXTERNAL_STORAGE runtime
        // permission instead.
        val hasAccess = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val context = com.facebook.appevents.g_2.m()
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        if (!hasAccess) {
            fragment.requireContext()
            // Only an exact true counts as accepted; false or a null result is treated as
            // declined.
            val resultBundle = awaitResult(fragment.parentFragmentManager) == true
            // Leave the screen when the dialog is declined or storage access is still missing
            if (!resultBundle || !fragment.awaitPermission()) {
                val navController = NavigationHelper.findNavController(fragment)
                navController?.canNavigate(2131363609)
                return
            }
        }

        ViewFinder.backgroundPopupPending = true
        ViewFinder.homePopupType = 4
        AnalyticsLogger.logEvent2("INT_CHANCE")
        AnalyticsLogger.logEvent2("NAT_CHANCE")
        AnalyticsLogger.logEvent2("DUP_PERM_SCAN")
        val ctx = fragment.context
        // Without a context the scan never starts, although the events above have already been
        // logged.
        if (ctx != null) {
            // The scanner is one lazily created shared instance, so its counters and collections
            // are zeroed here to keep a previous run's groups and totals out of the new one.
            val jobGroup = SimilarScanner.lazyInstance.value
            jobGroup.loaded = true
            val progress = jobGroup.scannedLive
            progress.value = 0
            jobGroup.progress = 0
            jobGroup.active = true
            jobGroup.finished = false
            jobGroup.totalBytes = 0L
            jobGroup.totalCount = 0
            jobGroup.duplicateCount = 0
            jobGroup.duplicateBytes = 0L
            jobGroup.scannedCount = 0
            progress.value = 0
            val appSettings = com.facebook.appevents.g_2.o()
            appSettings.chargingFloatValue
            jobGroup.hashBuckets.clear()
            jobGroup.groups.clear()

            val activity = ctx as Activity
            val activityRef = WeakReference(activity)
            WeakReference<Any?>(null)
            val rtSettings = CaptureSettings.create()
            rtSettings.reset()
            rtSettings.mode = 1
            rtSettings.isEnabled = false
            val adCallback = ScannerLambda(18, jobGroup, ctx)
            // ctx still holds the activity strongly, so the weak reference can't have been cleared
            // at this point.
            val startActivity = activityRef.get() ?: throw NullPointerException("Activity cannot be null")
            // isEnabled was just set to false, so CaptureLauncher(0) is chosen here.
            val retAdSettings = if (rtSettings.isEnabled) CaptureLauncher(1) else CaptureLauncher(0)
            retAdSettings.activity = startActivity
            retAdSettings.settings = rtSettings
            // show receives ScannerLambda kind 18, which holds the scanner and the context,
            // wrapped in CallbackAdapter kind 10.
            retAdSettings.show(CallbackAdapter(adCallback, 10))
        }
    }
}
