/*
 * Helpers and Context extensions for device state: permission and usage-access checks, memory and
 * battery figures, app labels and icons rendered to bitmaps, receiver registration, pinning the
 * battery widget, opening usage-access settings, and writing ringer, screen timeout and brightness
 * settings. Most helpers catch exceptions and return a default (false, "APP", an empty list, 0.0,
 * 3500.0) instead of throwing. Icon conversion is a chain: getAppIcon uses getIconBitmap on API
 * 26+ or converts the drawable itself on older releases, and both fall back to Drawable.toBitmap
 * for drawables that are not bitmaps. widgetReceiver is the shared state: addWidgetV2 registers it
 * for the same action that its pin-success PendingIntent broadcasts.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.ads.AppBroadcastReceiver
import app.compat.PermissionChecker
import app.dialogs.StoragePermissionDialogFragment
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.shortcut.BatteryWidgetProvider
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.BufferedReader
import java.io.FileReader
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume

/**
 * Single receiver instance that addWidgetV2 registers for the widget-added action, so one object
 * handles every pin confirmation.
 */
val widgetReceiver = AppBroadcastReceiver(1)

private val callbackList = CopyOnWriteArrayList<Any>()

@SuppressLint("ObsoleteSdkInt")
fun isPermissionGranted(context: Context): Boolean {
    return PermissionChecker(context).isGranted()
}

@SuppressLint("ObsoleteSdkInt")
fun hasUsageAccess(context: Context): Boolean {
    // Only state 1 from getUsageAccessState counts as access; 2 (checked but not allowed) and 3
    // (lookup threw) both give false.
    return getUsageAccessState(context) == 1
}

@SuppressLint("ObsoleteSdkInt")
fun isNotificationListenerEnabled(context: Context): Boolean {
    val pkgName = context.packageName
    // The setting holds colon-separated flattened component names such as "pkg/.Svc:other/.Svc";
    // it can be null, which TextUtils.isEmpty also catches. A package match alone is enough, so
    // any listener service of this app counts.
    val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
    if (!TextUtils.isEmpty(flat)) {
        val names = flat.split(":")
        for (i in names.indices) {
            // unflattenFromString returns null for an entry without a slash, and such entries are
            // skipped.
            val cn = ComponentName.unflattenFromString(names[i])
            if (cn != null) {
                if (TextUtils.equals(pkgName, cn.packageName)) {
                    return true
                }
            }
        }
    }
    return false
}

fun ContextWrapper.getAvailableMemory(): Double {
    val activityManager: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    // availMem is in bytes and is returned as a Double without unit conversion.
    return memoryInfo.availMem.toDouble()
}

fun App.getBatteryCapacity(): Double {
    return try {
        // PowerProfile is a hidden framework class, so it is reached through reflection
        val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
        // The hidden class's constructor takes a Context, so the App receiver is passed. A missing
        // class or method, or a result that is not a Double, lands in the catch.
        val powerProfile = powerProfileClass.getConstructor(Context::class.java).newInstance(this)
        powerProfileClass.getMethod("getBatteryCapacity").invoke(powerProfile) as Double
    } catch (e: Exception) {
        e.printStackTrace()
        // Fixed fallback returned whenever the reflective lookup fails.
        3500.0
    }
}

@SuppressLint("ObsoleteSdkInt")
fun Context.getAppLabel(packageName: String): String {
    val pm: PackageManager = packageManager
    var ai: ApplicationInfo? = null
    try {
        // Flags 0 are enough because only the label is read; an unknown package throws, and ai
        // stays null.
        ai = pm.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return if (ai != null) {
        ai.loadLabel(pm).toString()
    } else {
        "APP"
    }
}

@SuppressLint("ObsoleteSdkInt")
fun Context.getAppIcon(packageName: String): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // API 26+ goes through getIconBitmap so adaptive icons are composited; older releases
        // convert the drawable directly.
        bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageManager.getIconBitmap(packageName)
        } else {
            val drawable = packageManager.getApplicationIcon(packageName)
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                drawable.toBitmap()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure, including an unknown package, substitutes the platform default app icon;
        // this can still be null if that drawable has no positive intrinsic size.
        bitmap = ContextCompat.getDrawable(this, android.R.drawable.sym_def_app_icon)?.toBitmap()
    }
    return bitmap
}

@SuppressLint("ObsoleteSdkInt")
@RequiresApi(Build.VERSION_CODES.O)
private fun PackageManager.getIconBitmap(pkg: String): Bitmap? {
    val drawable = getApplicationIcon(pkg)
    return if (drawable is BitmapDrawable) {
        drawable.bitmap
    } else if (drawable is AdaptiveIconDrawable) {
        // Background is listed first so the foreground is drawn over it; no adaptive mask is
        // applied, so the full square layers are rendered.
        val arr = arrayOf<Drawable>(drawable.background, drawable.foreground)
        val layerDrawable = LayerDrawable(arr)
        val width = layerDrawable.intrinsicWidth
        val height = layerDrawable.intrinsicHeight
        // A size that is zero or negative would make createBitmap throw, so null is returned
        // instead.
        if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layerDrawable.setBounds(0, 0, canvas.width, canvas.height)
            layerDrawable.draw(canvas)
            bitmap
        } else {
            null
        }
    } else {
        drawable.toBitmap()
    }
}

/**
 * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap, or returns null when
 * either dimension is not positive, for example a ColorDrawable that reports -1.
 */
fun Drawable.toBitmap(): Bitmap? {
    var bitmap: Bitmap? = null
    val width = intrinsicWidth
    val height = intrinsicHeight
    if (width > 0 && height > 0) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, because a drawable with empty bounds draws nothing.
        setBounds(0, 0, width, height)
        draw(canvas)
    }
    return bitmap
}

@SuppressLint("ObsoleteSdkInt")
fun App.getLauncherActivities(): List<ResolveInfo> {
    try {
        // MAIN plus LAUNCHER matches each activity shown in the launcher, so a package that
        // exposes several entries appears more than once.
        val intent = Intent("android.intent.action.MAIN", null)
        intent.addCategory("android.intent.category.LAUNCHER")
        val pm = packageManager
        return pm.queryIntentActivities(intent, 0)
    } catch (e: Exception) {
        e.printStackTrace()
        return ArrayList()
    }
}

@SuppressLint("ObsoleteSdkInt")
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver?, filter: IntentFilter?
): Intent? {
    // API 26+ uses the overload that takes flags, passing RECEIVER_EXPORTED so broadcasts from
    // outside the app are accepted; older releases use the two-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    } else {
        this.registerReceiver(receiver, filter)
    }
}

fun readTotalMemory(): Double {
    var mem: Long = 0L
    try {
        val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
        // The first line of /proc/meminfo is MemTotal in kB, and splitting on whitespace gives
        // e.g. ["MemTotal:", "3869124", "kB"], so index 1 is the value.
        val list = reader.readLine().split("\\s+".toRegex())
        mem = list.toTypedArray()[1].toInt().toLong()
        reader.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The kB figure is scaled by 1000, so 3869124 becomes 3869124000.0; a failed read leaves mem
    // at 0 and returns 0.0.
    return (mem * 1000).toDouble()
}

fun getUsageAccessState(context: Context): Int {
    // 3 survives only if the AppOps lookup throws. Reaching the end without a grant sets 2, and
    // either grant path returns 1.
    var state = 3
    try {
        val appOps = context.applicationContext.getSystemService(
            Context.APP_OPS_SERVICE
        ) as AppOpsManager
        val mode = appOps.checkOpNoThrow(
            "android:get_usage_stats", Process.myUid(), context.packageName
        )
        // MODE_DEFAULT defers to the manifest permission, so the PACKAGE_USAGE_STATS check
        // decides. MODE_ALLOWED grants outright, and any other mode falls through to 2.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                return 1
            }
        } else if (mode == AppOpsManager.MODE_ALLOWED) {
            return 1
        }
        state = 2
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return state
}

@SuppressLint("ObsoleteSdkInt")
fun Context.isSystemApp(packageName: String): Boolean {
    try {
        val pm: PackageManager = packageManager
        val appInfo: ApplicationInfo = pm.getApplicationInfo(packageName, 0)
        // Either flag counts as system: FLAG_SYSTEM for a preinstalled app,
        // FLAG_UPDATED_SYSTEM_APP for a preinstalled app that has since been updated. An unknown
        // package gives false.
        return ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                || (appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

fun Context.dpToPx(dp: Float): Float {
    // Example: 16dp at density 2.75 gives 44px.
    return dp * resources.displayMetrics.density
}

fun Context.addBatteryWidget() {
    // Widget pinning through AppWidgetManager needs API 26, so older releases only set the
    // addWidgetBattery preference.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        addWidgetV2()
    } else {
        AppEventsSettings.prefs.addWidgetBattery = true
    }
}

@RequiresApi(Build.VERSION_CODES.O)
fun Context.addWidgetV2() {
    val intentFilter = IntentFilter().apply {
        addAction("antivirus.junkfile.ram.cleaner.home.widget.add.bat")
    }
    // The receiver is registered before the pin request so that the success broadcast, which uses
    // this same action string, reaches it.
    registerReceiverCompat(widgetReceiver, intentFilter)
    val manager = AppWidgetManager.getInstance(this)
    val myProvider = ComponentName(this, BatteryWidgetProvider::class.java)
    // When the launcher cannot pin, the request is skipped, but the receiver stays registered and
    // the event is still logged.
    if (manager.isRequestPinAppWidgetSupported) {
        val successCallback = Intent().apply {
            action = "antivirus.junkfile.ram.cleaner.home.widget.add.bat"
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
        // FLAG_IMMUTABLE is required for PendingIntents on API 31+.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val successPendingIntent =
            PendingIntent.getBroadcast(this, 0, successCallback, flags)
        manager.requestPinAppWidget(myProvider, null, successPendingIntent)
    }
    AnalyticsLogger.logEvent2("WIDGET_BAT_V_POP")
}

fun Context.openUsageAccessSettings() {
    ViewFinder.pendingPermissionType = 3
    // After 600 ms this same class is started with REORDER_TO_FRONT, so an existing instance is
    // moved to the front of its task rather than recreated; any startActivity failure is ignored.
    Handler(Looper.getMainLooper()).postDelayed({
        try {
            val resumeIntent = Intent(this, this.javaClass)
            resumeIntent.action = Intent.ACTION_MAIN
            resumeIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            resumeIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            this.startActivity(resumeIntent)
        } catch (ignored: Exception) {
        }
    }, 600)
    try {
        // Tries the per-package screen first through a package: URI; if that throws, the plain
        // usage-access list is opened instead.
        val intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    } catch (e: java.lang.Exception) {
        startActivity(Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS))
        e.printStackTrace()
    }
}

fun setSilentMode(context: Context) {
    try {
        val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The ringer is set to RINGER_MODE_VIBRATE; a SecurityException, such as when Do Not
        // Disturb access is missing, is only logged.
        audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun setScreenTimeout(timeout: Int, context: Context) {
    try {
        // SCREEN_OFF_TIMEOUT takes milliseconds; writing System settings needs WRITE_SETTINGS
        // access, and a refusal is only logged.
        Settings.System.putInt(
            context.contentResolver,
            Settings.System.SCREEN_OFF_TIMEOUT,
            timeout
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun setScreenBrightness(brightness: Int, context: Context) {
    try {
        val mode: Int?
        try {
            mode = Settings.System.getInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE
            )
            // Automatic mode would override a manual level, so it is switched to manual first. A
            // missing mode setting is logged, and the brightness is still written.
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                try {
                    Settings.System.putInt(
                        context.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        val uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS)
        // SCREEN_BRIGHTNESS takes 0–255, and brightness is written unchanged.
        Settings.System.putInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            brightness
        )
        // Notifies observers of the brightness URI that the value was rewritten.
        context.contentResolver.notifyChange(uri, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Suspends until the storage dialog reports back: the granted callback resumes with its value, and
 * dismissal resumes with null.
 */
suspend inline fun awaitResult(manager: FragmentManager): Any? = suspendCancellableCoroutine { continuation ->
    StoragePermissionDialogFragment().apply {
        onGrantedCallback = { continuation.resume(it); }
        onDismissedCallback = { continuation.resume(null); }
    }.showSafely(manager)
}
