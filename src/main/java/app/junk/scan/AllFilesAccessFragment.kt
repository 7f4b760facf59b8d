/*
 * Requests all-files storage access and reports the answer through one stored callback. It also
 * runs an interstitial ad sequence only while the fragment is in the foreground. onCreate
 * registers one launcher suited to the SDK level. requestAllFilesAccess stores resultCallback and
 * then launches, and PermissionResultCallback reads that field when the result returns. onStop and
 * onResume toggle stopped, which checkAndShowInterstitial reads after each suspending step.
 */
package app.junk.scan

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import helper.DialogHelper
import kotlin.coroutines.resume

/**
 * 提供全文件访问权限的请求与授予回调能力。
 */
open class AllFilesAccessFragment : Fragment() {
    /**
     * Registered only in onCreate on Android 11 and above; below that it stays null and the ?.
     * launch does nothing.
     */
    var allFilesLauncher: ActivityResultLauncher<Intent>? = null
    var storageLauncher: ActivityResultLauncher<String>? = null
    /**
     * Holds only the most recent request's callback; a second request before the first returns
     * replaces it, so only the latest caller hears the result.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    var stopped: Boolean = false
    /**
     * Read by onResume; setting it false makes the next resume apply orientation -1 once, after
     * which it flips back to true.
     */
    var portrait: Boolean = true


    /**
     * Runs the cache check, then onLoadAd, then onIntAdLoaded, then the show, rechecking stopped
     * after each suspending step. Going to the background during either callback ends in
     * onIntAdLoadFail with the Background or Background1 tag.
     */
    suspend fun checkAndShowInterstitial(
        onLoadAd: suspend () -> Unit,
        onIntAdLoaded: suspend () -> Unit,
        onIntAdLoadFail: () -> Unit,
        onIntAdShow: () -> Unit,
        onIntAdDismissed: () -> Unit
    ) {
        try {
            AnalyticsLogger.logEvent2("INT_TIMEOK")
            if (!NavigationHelper.hasCachedAd(this)) {
                AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair("value", "noCache"))
                onIntAdLoadFail()
                return
            }
            onLoadAd()
            if (stopped) {
                AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair("value", "Background"))
                onIntAdLoadFail()
                return
            }
            onIntAdLoaded()
            if (stopped) {
                AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair("value", "Background1"))
                onIntAdLoadFail()
                return
            }
            NavigationHelper.showInterstitial(
                this,
                onShowFail = onIntAdLoadFail,
                onDismissed = onIntAdDismissed,
                default = CallbackAction(onIntAdShow, 0)
            )
        } catch (e: CancellationException) {
            // Rethrowing keeps a cancelled caller from being logged as an Exception failure and
            // lets the cancellation reach the coroutine.
            throw e
        } catch (e: Exception) {
            // Cancellation is rethrown above; any other exception is reported here as a show
            // failure.
            e.printStackTrace()
            onIntAdLoadFail()
            AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair("value", "Exception"))
        }
    }

    /**
     * 协程方式请求全文件访问权限，返回是否授予。
     */
    suspend fun awaitPermission(): Boolean = suspendCancellableCoroutine { continuation ->
        requestAllFilesAccess { granted -> continuation.resume(granted) }
    }

    /**
     * 跳转到系统设置页面，引导用户授予全文件访问权限。
     * Android 11+ 使用 MANAGE_APP_ALL_FILES_ACCESS_PERMISSION，
     * 旧版本降级为 WRITE_EXTERNAL_STORAGE 权限请求。
     */
    fun requestAllFilesAccess(callback: (Boolean) -> Unit) {
        ViewFinder.skipNextBackground = true
        // Stored before launching so PermissionResultCallback and the catch blocks below report to
        // this caller.
        this.resultCallback = callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                allFilesLauncher?.launch(
                    Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
                        data = Uri.parse("package:${context?.packageName}")
                    }
                )
                ViewFinder.pendingPermissionType = 1
                // 600 ms after the settings screen opens, DeferredFragmentAction starts
                // GuideActivity if the fragment still has a context.
                Handler(Looper.getMainLooper()).postDelayed(
                    DeferredFragmentAction(this, 0), 600L
                )
                // The guide variant flag is consumed by the first request: it sets
                // isPermissionGuidePending and then clears itself.
                if (ViewFinder.isGuideVariant) {
                    ViewFinder.isPermissionGuidePending = true
                    ViewFinder.isGuideVariant = false
                }
                DialogHelper.returnWhenGranted(10053, MainActivity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed launch reports false at once, so a caller waiting in awaitPermission
                // resumes instead of waiting.
                resultCallback?.invoke(false)
            }
        } else {
            try {
                storageLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            } catch (e: Exception) {
                e.printStackTrace()
                resultCallback?.invoke(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewFinder.skipNextBackground = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Index 0 makes PermissionResultCallback check Environment.isExternalStorageManager
            // rather than the activity result; index 1 passes the granted Boolean straight
            // through.
            allFilesLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 0))
        } else {
            storageLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 1))
        }
    }

    // 按需开启横竖屏
    override fun onResume() {
        super.onResume()
        this.stopped = false
        if (this.portrait) {
            activity?.requestedOrientation = 1
        } else {
            activity?.requestedOrientation = -1
            this.portrait = true
        }
    }

    override fun onStop() {
        super.onStop()
        // onResume sets stopped back to false, so checkAndShowInterstitial takes a failure
        // path only while the fragment is in the background.
        this.stopped = true
    }
}
