package app.dradavo.similar

import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import app.ads.ScannerLambda
import app.callbacks.CallbackAdapter
import app.capture.CaptureSettings
import app.capture.request.CaptureBuilder
import app.navigation.NavigationHelper
import app.scan.ScannerProvider
import app.util.AnalyticsLogger
import app.util.awaitResult
import app.util.popTo
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment
import compat.PermissionCompat
import java.lang.ref.WeakReference

class ScanPermissionCheckJob(private val fragment: SimilarScanningFragment) {

    /**
     * Prepares navigation, checks storage access, then resets the scanner and starts the capture
     * flow. Returns early when access stays missing.
     */
    suspend fun run() {
        if (!NavigationHelper.isPrepared(fragment)) {
            NavigationHelper.prepare(fragment)
        }
        if (!NavigationHelper.isInitialized(fragment)) {
            NavigationHelper.initialize(fragment)
        }
        // API 30 and later need all-files access. Older versions check WRITE_EXTERNAL_STORAGE
        // instead.
        val hasAccess = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val context = AppEventsSettings.appContext
            PermissionCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        if (!hasAccess) {
            fragment.requireContext()
            val resultBundle = awaitResult(fragment.parentFragmentManager)
            // Leave the screen when the dialog is declined or storage access is still missing
            if (!resultBundle || !fragment.askStoragePermission()) {
                val navController = NavigationHelper.findNavController(fragment)
                navController?.let { popTo(it, 2131363609) }
                return
            }
        }

        ViewFinder.backgroundPopupPending = true
        ViewFinder.homePopupType = 4
        AnalyticsLogger.logEvent2("INT_CHANCE")
        AnalyticsLogger.logEvent2("NAT_CHANCE")
        AnalyticsLogger.logEvent2("DUP_PERM_SCAN")
        val ctx = fragment.context
        // The scanner is reset and started only while the fragment is attached to a context.
        if (ctx != null) {
            val jobGroup = ScannerProvider.getScanner()
            // Counters, totals, items and groups are cleared so results from an earlier scan don't
            // carry over into this one.
            jobGroup.scanStarted = true
            val progress = jobGroup.progress
            progress.j(0)
            jobGroup.active = true
            jobGroup.finished = false
            jobGroup.totalSize = 0L
            jobGroup.groupCount = 0
            jobGroup.selectedCount = 0
            jobGroup.selectedSize = 0L
            jobGroup.scannedCount = 0
            progress.j(0)
            val appSettings = AppEventsSettings.prefs
            appSettings.chargingFloatValue
            jobGroup.items.clear()
            jobGroup.groups.clear()

            // The context must be an Activity. Any other context throws ClassCastException here.
            val activity = ctx as Activity
            val activityRef = WeakReference(activity)
            WeakReference<Any?>(null)
            val rtSettings = CaptureSettings.create()
            rtSettings.reset()
            rtSettings.mode = 1
            rtSettings.useSecondaryFlow = false
            val adCallback = ScannerLambda(18, jobGroup, ctx)
            // Throws NullPointerException if the referenced activity is gone before the capture
            // starts.
            val startActivity = activityRef.get() ?: throw NullPointerException("Activity cannot be null")
            // useSecondaryFlow was just set to false, so CaptureBuilder(0) is chosen here.
            val retAdSettings = if (rtSettings.useSecondaryFlow) CaptureBuilder(1) else CaptureBuilder(0)
            retAdSettings.activity = startActivity
            retAdSettings.settings = rtSettings
            retAdSettings.start(CallbackAdapter(adCallback, 10))
        }
    }
}
