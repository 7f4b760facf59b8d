/*
 * Supplies top-level helpers for the ad code: discarded logging calls, argument and session
 * checks, HTML script injection, quartile and surface sizing math, stream copying and one-time
 * setup. initialize checks and sets the shared container flag first, so its registrations run only
 * on a call that finds it false. injectScript tries HtmlScriptInjector's insert helpers in a fixed
 * order and falls back to prefixing the tag. requireStarted passes only for a session that is
 * started and not finished.
 */
package app.ads

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.FrameLayout
import downloads.Download
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import system.ExceptionLogger

/**
 * The logging entry points have empty bodies: every message is dropped, whatever logLevel holds.
 */
fun logException(tr: Exception, tag: String?, message: String) {
    // No-op
}

var logLevel: Int = 2
val container: PreferenceFlag = PreferenceFlag(0)
const val UNSET_STATE: Int = 0

fun logError(tag: String?, message: String) {
    // No-op
}

fun logInfo(tag: String?, message: String) {
    // No-op
}

fun logWarning(tag: String?, message: String) {
    // No-op
}

fun logDebug(tag: String?, message: String) {
    // No-op
}

// Maps a fraction to 0 when zero, 1 to 4 for each quarter below one, and 5 from one upwards.
fun quartileOf(fraction: Float): Int {
    val quartile: Int
    if (fraction == 0.0f) {
        quartile = 0
    } else {
        val value = fraction.toDouble()
        // Bounds are exclusive upwards: 0.6 gives 3, exactly 0.25 gives 2, 1.0 and above give 5,
        // any negative value gives 1, and NaN gives 5 because every comparison fails.
        quartile = if (value < 0.25) 1 else if (value < 0.5) 2 else if (value < 0.75) 3 else if (fraction < 1.0f) 4 else 5
    }
    return quartile
}

fun Download.toWrapper(): DownloadWrapper {
    val downloadWrapper = DownloadWrapper(this)
    return downloadWrapper
}

fun getAppContext(): Context {
    val context = ChartboostDependencyContainer
        .sdkComponent.getAndroidComponent().application.applicationContext
    return context
}

fun getUrlPathKey(url: String): String {
    var result = ""
    if (url.length > 0) {
        val validUrl = if (url.startsWith("https://") || url.startsWith("http://")) {
            url
        } else {
            "https://$url"
        }

        val parsedUrl = Uri.parse(validUrl)
            ?: return ""

        result = parsedUrl.pathSegments.joinToString("_")
    }

    return result
}

fun injectScript(script: String?, html: String?): String {
    val inject = """<script type="text/javascript">$script</script>"""
    // Null or empty html throws IllegalArgumentException here, so the !! below cannot fail.
    requireNotEmpty(html, "HTML is null or empty")
    val content: String = html!!
    // Collect the [start, end] ranges of HTML comments so that matches inside them can be skipped.
    val commentRanges = ArrayList<IntArray>()
    val length = content.length
    var index = 0
    // Each comment found is stored and the scan resumes after it; an unclosed <!-- is stored up to
    // the end of the text, and that or finding no further <!-- ends the loop.
    while (index < length) {
        val commentStart = content.indexOf("<!--", index)
        if (commentStart >= 0) {
            val commentEnd = content.indexOf("-->", commentStart)
            if (commentEnd >= 0) {
                commentRanges.add(intArrayOf(commentStart, commentEnd))
                // For "<!--x-->" the range [0, 5] is stored and the scan resumes at 8, the end.
                index = commentEnd + 3
                continue
            }
            commentRanges.add(intArrayOf(commentStart, length))
        }
        index = length
    }
    val ranges: Array<IntArray> = commentRanges.toTypedArray()
    val builder = StringBuilder(inject.length + content.length + 16)
    // Tries headOpenTag, headCloseTag, bodyOpenTag, bodyCloseTag, htmlOpenTag, htmlCloseTag and
    // documentEnd in that order; || stops at the first helper that returns true, and builder then
    // holds its output.
    return if (HtmlScriptInjector.insertAfter(content, builder, HtmlScriptInjector.headOpenTag, inject, ranges)
        || HtmlScriptInjector.insertBefore(content, builder, HtmlScriptInjector.headCloseTag, inject, ranges)
        || HtmlScriptInjector.insertAfter(content, builder, HtmlScriptInjector.bodyOpenTag, inject, ranges)
        || HtmlScriptInjector.insertBefore(content, builder, HtmlScriptInjector.bodyCloseTag, inject, ranges)
        || HtmlScriptInjector.insertAfter(content, builder, HtmlScriptInjector.htmlOpenTag, inject, ranges)
        || HtmlScriptInjector.insertBefore(content, builder, HtmlScriptInjector.htmlCloseTag, inject, ranges)
        || HtmlScriptInjector.insertBefore(content, builder, HtmlScriptInjector.documentEnd, inject, ranges)
    ) {
        builder.toString()
    } else {
        inject + content
    }
}

/**
 * At most one delayed run is pending: while job is non-null further calls do nothing; the launched
 * coroutine waits 500 ms on dispatcher and then calls onDelayElapsed.
 */
fun AppOpenManager.scheduleDelayed() {
    if (job == null) {
        job = CoroutineScope(dispatcher).launch {
            delay(500L)
            onDelayElapsed()
        }
    }
}

fun requireNotFinished(adSession: AdSession) {
    if (adSession.finished) {
        throw IllegalStateException("AdSession is finished")
    }
}

fun requireStarted(adSession: AdSession) {
    val isStarted = adSession.started
    if (isStarted) {
        requireNotFinished(adSession)
    } else {
        throw IllegalStateException("AdSession is not started")
    }
}

fun initialize(context: Context) {
    val applicationContext = context.applicationContext
    requireNonNull(applicationContext, "Application Context cannot be null")
    // Set before any registration, so a repeated call returns at once.
    if (!container.value) {
        container.value = true
        val registry = SessionRegistry.getInstance()
        val helper = ContentHelper()
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        val handler = Handler()
        registry.observer = SettingsObserver(handler, applicationContext, helper, registry)
        val lifecycleTracker = ActivityLifecycleTracker.instance
        // Activity lifecycle callbacks can only be registered on an Application, so both
        // registrations are skipped for other contexts.
        val isApplication = applicationContext is Application
        if (isApplication) {
            (applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleTracker)
        }
        VideoEvents.uiModeManager = applicationContext.getSystemService("uimode") as UiModeManager?
        DisplayInfo.density = applicationContext.resources.displayMetrics.density
        DisplayInfo.windowManager = applicationContext.getSystemService("window") as WindowManager?
        val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
        val appBroadcastReceiver = AppBroadcastReceiver(0)
        applicationContext.registerReceiver(appBroadcastReceiver, filter)
        ContextHolder
            .instance.context = applicationContext.applicationContext
        val appState = AppStateTracker.instance
        if (!appState.started) {
            val activityStateObserver = appState.observer
            if (isApplication) {
                (applicationContext as Application).registerActivityLifecycleCallbacks(activityStateObserver)
            }
            activityStateObserver.listener = appState
            activityStateObserver.started = true
            // Counts as foreground when the process importance is 100 or the observer already sees
            // a visible activity; the value goes to notifyStateChanged and is copied into
            // appState.
            val foreground = ExceptionLogger.currentProcessInfo().importance == 100 ||
                activityStateObserver.hasVisibleActivity()
            activityStateObserver.foreground = foreground
            activityStateObserver.notifyStateChanged(foreground)
            appState.foreground = activityStateObserver.foreground
            appState.started = true
        }
    }
}

fun requireNonNull(obj: Any?, message: String) {
    if (obj == null) {
        throw IllegalArgumentException(message.toString())
    }
}

fun requireNotEmpty(text: String?, message: String) {
    val nullOrEmpty = TextUtils.isEmpty(text)
    if (nullOrEmpty) {
        throw IllegalArgumentException(message.toString())
    }
}

fun fitSurfaceToAspect(
    surfaceView: SurfaceView?,
    videoWidth: Int,
    videoHeight: Int,
    containerWidth: Int,
    containerHeight: Int
) {
    if (surfaceView == null) {
        return
    }
    val containerWidthF = containerWidth.toFloat()
    val videoWidthF = videoWidth.toFloat()
    val widthRatio = containerWidthF / videoWidthF
    val containerHeightF = containerHeight.toFloat()
    val videoHeightF = videoHeight.toFloat()
    val heightRatio = containerHeightF / videoHeightF
    val aspectRatio = videoWidthF / videoHeightF

    val layoutParams = surfaceView.getLayoutParams()
    val params = layoutParams as? FrameLayout.LayoutParams
    if (params != null) {
        // Example: a 1920x1080 video in a 1000x1000 container gives widthRatio 0.52 and
        // heightRatio 0.93, so the else branch sets width 1000 and height 1000 / 1.78 = 562.
        if (widthRatio > heightRatio) {
            params.width = (containerHeightF * aspectRatio).toInt()
            params.height = containerHeight
        } else {
            params.width = containerWidth
            params.height = (containerWidthF / aspectRatio).toInt()
        }
        // 17 is Gravity.CENTER, centring the surface on both axes.
        params.gravity = 17
        surfaceView.setLayoutParams(params)
    }
}

/**
 * Copies in 8 KB chunks until read returns -1; neither stream is flushed or closed here.
 */
@Throws(IOException::class)
fun InputStream.copyStream(out: OutputStream) {
    val buffer = ByteArray(8192)
    var read = read(buffer)
    while (read != -1) {
        out.write(buffer, 0, read)
        read = read(buffer)
    }
}
