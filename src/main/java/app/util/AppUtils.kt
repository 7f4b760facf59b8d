/*
 * Gathers app-wide helpers: byte-size formatting, reading icons and versions from APK archives or
 * installed packages, routing the notification-permission request, promo and banner gating from
 * stored preference counters, file age and tree size checks, and localized string lookup. It also
 * holds lifecycle-bound animation starters and navigation helpers. shouldShowPromo compares
 * vipShowTimes against 2, and resetDailyCounterB zeroes that counter once more than 24 hours have
 * passed since vipShowTime. Most top-level extensions register an animator with a LifecycleOwner
 * before starting it, or wrap a call so its exceptions are printed and swallowed.
 */
package app.util

import com.facebook.appevents.AppEventsSettings
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri.fromParts
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.SetWallpaperService1
import com.google.firebase.crashlytics.FirebaseCrashlytics
import helper.DialogHelper
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import kotlin.math.roundToInt
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.dialogs.StoragePermissionDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.ChargeReportUiModel
import app.battery.TaggedDelegate
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestBuilder
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeFragment
import com.alterel.junk.cleaner.dradavo.utils.ColorAnim
import com.alterel.junk.cleaner.dradavo.utils.FloatAnim
import com.alterel.junk.cleaner.dradavo.utils.IntAnim
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.text.DecimalFormat
import java.util.Locale
import androidx.core.content.ContextCompat

object AppUtils {

    /* ============================================================
       Size Formatting
       ============================================================ */
    /**
     * Returns a display value and label (e.g., "12.34 GB") from raw bytes.
     */
    @JvmStatic
    fun formatSize(totalBytes: Long): SizeValue {
        // Uses decimal units (1000, not 1024). Each branch scales by 100, rounds, then divides by
        // 100 to keep two decimals: 1_234_567_890 bytes gives 123.45679, which rounds to 123, so
        // the result is 1.23 GB.
        val kb = 1000L
        val mb = kb * 1000
        val gb = mb * 1000


        return when {
            totalBytes >= gb -> {
                val value = totalBytes.toFloat() / gb.toFloat() * 100.0f
                SizeValue(
                    size = (value.roundToInt() / 100.0f),
                    unit = "GB"
                )
            }

            totalBytes >= mb -> {
                val value = totalBytes.toFloat() / mb.toFloat() * 100.0f
                SizeValue(
                    size = (value.roundToInt() / 100.0f),
                    unit = "MB"
                )
            }
            // The comparison is strict here, so exactly 1000 bytes falls through to the byte
            // branch and comes out as 1000.0 B, while 1001 bytes gives 1.0 KB.
            totalBytes > kb -> {
                val value = totalBytes.toFloat()  / kb.toFloat() * 100.0f
                SizeValue(
                    size = (value.roundToInt() / 100.0f),
                    unit = "KB"
                )
            }
            else -> {
                // Scaling by 100 and dividing back leaves whole byte counts unchanged, so 512
                // gives 512.0 B.
                val value = totalBytes.toFloat()   * 100.0f
                SizeValue(
                    size = (value.roundToInt() / 100.0f),
                    unit = "B"
                )
            }
        }

    }

    /* ============================================================
       APK / Package Resolution
       ============================================================ */

    /** Load the icon Drawable for an APK file path, or null on failure. */
    fun getApkIcon(path: String): Drawable? {
        val context = App.instance
        val pm: PackageManager = context.packageManager

        // Parses the archive file without installing it. The result is null when the file is
        // missing or is not a valid package.
        val pkgInfo: PackageInfo? = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        return pkgInfo?.let { info ->
            val appInfo = info.applicationInfo ?: return null
            // Pointing both source dirs at the archive lets loadIcon resolve the icon resource
            // from the file itself rather than from an installed package.
            appInfo.sourceDir = path
            appInfo.publicSourceDir = path
            return try {
                appInfo.loadIcon(pm)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /** Return the APK's version name, or empty string if unknown. */
    fun getApkVersionName(path: String): String {
        val context = App.instance
        val pm: PackageManager = context.packageManager

        // A null pkgInfo, from an unparseable archive, yields an empty string through orEmpty.
        val pkgInfo: PackageInfo? = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        return try {
            pkgInfo?.versionName.orEmpty()
        } catch (_: Exception) {
            ""
        }
    }

    /* ============================================================
       Graphics
       ============================================================ */

    /**
     * Return a copy of [inBitmap] with anti-aliased rounded corners of [radiusPx].
     * Uses PorterDuff SRC_IN mask technique for crisp edges.
     */
    fun roundCorners(inBitmap: Bitmap, radiusPx: Float): Bitmap {
        return try {
            // Draws an opaque rounded-rect mask into a fresh transparent ARGB_8888 bitmap. SRC_IN
            // then keeps source pixels only where the mask was drawn, so the corners outside the
            // radius stay transparent.
            val out = Bitmap.createBitmap(inBitmap.width, inBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)

            val paint = Paint()
            val bitmapRect = Rect(0, 0, inBitmap.width, inBitmap.height)
            val rectF = RectF(bitmapRect)

            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = -0x1000000 // opaque black mask
            canvas.drawRoundRect(rectF, radiusPx, radiusPx, paint)

            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(inBitmap, bitmapRect, bitmapRect, paint)

            out
        } catch (ex: Exception) {
            // On any exception the input bitmap itself is returned, so callers cannot tell whether
            // rounding happened.
            ex.printStackTrace()
            inBitmap // fallback: return original on failure
        }
    }

    fun requestNotificationPermission(activity: androidx.fragment.app.FragmentActivity) {
        // While the runtime dialog can still be shown, requests POST_NOTIFICATIONS with request
        // code 1. The result arrives in the activity's permission callback.
        if (DialogHelper.canRequestNotificationPermission(activity)) {
            activity.requestPermissions(
                arrayOf(POST_NOTIFICATIONS),
                1
            )
        } else {
            // Otherwise the user must enable notifications by hand. From Android O the per-app
            // notification settings page is opened, and earlier versions get the app details page.
            // The package id is hardcoded, so it must match the application id.
            val intent = if (SDK_INT >= O) {
                try {
                    // Best: open the notifications page for this app
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            "com.alterel.junk.cleaner.dradavo"
                        )
                    }
                } catch (_: Exception) {
                    // Fallback: open app details
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = fromParts("package", "com.alterel.junk.cleaner.dradavo", null)
                    }
                }
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = fromParts("package", "com.alterel.junk.cleaner.dradavo", null)
                }
            }

            com.facebook.appevents.ViewFinder.pendingPermissionType = 2
            // If no activity handles the settings intent, the exception is printed and recorded in
            // Crashlytics, and the rest of the flow still runs.
            try {
                activity.startActivity(intent)

            } catch (ignored: Exception) {
                ignored.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ignored)
            }
            // After 600 ms on the main thread, AppStore.startAppInActivity is called with the same
            // activity if the runtime request has become possible by then.
            Handler(Looper.getMainLooper()).postDelayed({

                if (DialogHelper.canRequestNotificationPermission(activity)) {
                    AppStore.startAppInActivity(activity)
                }
            }, 600)

            DialogHelper.returnWhenGranted(
                10054, MainActivity::class.java)
        }
    }

    // Whether the promo can be shown
    @JvmStatic
    fun shouldShowPromo(): Boolean {
        // Returns true only when billing is set up, the promo has been shown fewer than 2 times in
        // the current window, and vipStatus2 is false.
        if (isSetupComplete()) {
            if (AppEventsSettings.prefs.vipShowTimes < 2) {
                if (!AppEventsSettings.prefs.vipStatus2) {


                    return true
                }
            }
        }

        return false
    }

    @JvmStatic
    fun shouldShowBanner(): Boolean {
        val prefs1 = AppEventsSettings.prefs

        // Returns true only when wallPaperShowTimes2 is below 2 and
        // SetWallpaperService1.defaultValue is false.
        if (prefs1.wallPaperShowTimes2 < 2) {
            val enableRefreshWallpaper = SetWallpaperService1.defaultValue

            if (!enableRefreshWallpaper) {

                return true
            }
        }
        return false

    }

    // Check if file is older than about 6 months (182.5 days)
    fun isFileOld(pathName: String): Boolean {
        return try {
            // 182.5 days at 86_400_000 ms per day.
            val sixMonthsInMillis = 15768000000L
            // java.nio.file is only available from Android O, so from O the last access time is
            // used. Older versions measure age from File.lastModified, the last write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val attrs =
                    Files.readAttributes(Paths.get(pathName), BasicFileAttributes::class.java)
                val lastAccessMs = attrs.lastAccessTime().toMillis()
                System.currentTimeMillis() - lastAccessMs > sixMonthsInMillis
            } else {
                val file = File(pathName)
                System.currentTimeMillis() - file.lastModified() > sixMonthsInMillis
            }


        } catch (e: Exception) {
            e.printStackTrace()
            val file = File(pathName)
            System.currentTimeMillis() - file.lastModified() > 15768000000L
        }
    }



    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
        // With no active network the result is false; otherwise it is the network's isAvailable
        // flag.
        val activeNetwork = connectivityManager.activeNetworkInfo

        if (activeNetwork != null) {
            return activeNetwork.isAvailable
        }
        // No active network
        return false
    }

    fun isInstallerPackage(name: String): Boolean {

        //list of file types apk,ad,aab,ads
        val lowerName = name.lowercase()
        // Matched against the end of the name only, so the extension must be the last part.
        return lowerName.endsWith(
            ".apk",
            ignoreCase = false
        ) || lowerName.endsWith(".aab") || lowerName.endsWith(".ad") || lowerName.endsWith(
            ".ads"
        )
    }

    fun isUserApp(packageName: String?): Boolean {
        val appContext = App.instance
        val packageManager = appContext.packageManager
        try {
            // A null name throws at !! and a package that isn't installed throws
            // NameNotFoundException. Both are caught and give false.
            packageName.let {
                val applicationInfo =
                    packageManager.getApplicationInfo(it!!, 0)
                // The result is true for any installed package that is not in the stopped state,
                // system packages included; only this flag decides.
                val isStopped = (applicationInfo.flags and ApplicationInfo.FLAG_STOPPED) > 0

                return !isStopped
            }
        } catch (ignored: Exception) {
            //ignored
        }

        return false

    }

    fun resetDailyCounterA() {
        val currentTime = System.currentTimeMillis()
        val prefs = AppEventsSettings.prefs
        // Check if the last update was more than 24 hours ago
        if (currentTime - prefs.notiGuideUpdateTime > 24 * 60 * 60 * 1000L) {

            // The current time becomes the new window start, so the next reset happens at least 24
            // hours later.
            AppEventsSettings.prefs.notiGuideShowTimes = 0
            AppEventsSettings.prefs.notiGuideUpdateTime = System.currentTimeMillis()

        }
    }

    fun resetDailyCounterB() {
        val currentTime = System.currentTimeMillis()
        val prefs = AppEventsSettings.prefs
        // Check if the last update was more than 24 hours ago
        if (currentTime - prefs.vipShowTime > 24 * 60 * 60 * 1000L) {

            AppEventsSettings.prefs.vipShowTimes = 0
            AppEventsSettings.prefs.vipShowTime = System.currentTimeMillis()

        }
    }

    fun  isSetupComplete(): Boolean {
        val isConnectionReady = BillingManager.isReady
        // Needs both a ready billing connection and a non-null billingVersion; if either is
        // missing, shouldShowPromo returns false.
        val isPriceLoaded = BillingManager.billingVersion != null

        return isConnectionReady && isPriceLoaded
    }
}


fun File?.sumDirectorySize(): Long {
    // A null receiver gives 0. Only children are summed, so a plain file as receiver also gives 0,
    // because listFiles returns null for it.
    if (this == null) return 0
    var totalSize: Long = 0
    try {
        val files = this.listFiles()
        if (files != null) {
            val size = files.size
            for (i in 0 until size) {
                val fileDir = files[i]
                if (fileDir == null || !fileDir.exists()) {
                    continue
                } else {
                    // Recurses into subdirectories. An exception midway stops the loop, and the
                    // partial total collected so far is returned.
                    totalSize += if (fileDir.isFile) fileDir.length() else fileDir.sumDirectorySize()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return totalSize
}

fun ImageView.clipParentToRadius(radius: Float) {
    val clipPath = this
    if (clipPath.parent != null && clipPath.parent is View) {
        val parent = clipPath.parent as View
        // A radius of 0 is replaced by 10 dp. Any other value is converted from dp to pixels, and
        // the result is truncated to an int.
        val finalRadius = if (radius == 0f) clipPath.context.dpToPx(10f) else clipPath.context.dpToPx(radius)
        // Only a View parent is handled; the work is posted to run later on the parent's UI
        // thread.
        parent.post(PreviewViewController(clipPath, finalRadius.toInt(), parent, 1))
    }
}

fun resolveStatus(statuses: List<ChargeReportUiModel>): WorkerStateHolder = when {
    // An empty list throws, so callers must pass at least one report.
    statuses.isEmpty() -> throw IllegalStateException("Array length is greater than one")
    else -> {
        val firstStatus = statuses.first().entity
        val secondStatus = if (statuses.size >= 2) statuses[1] else null
        when {
            // Gives SECONDARY when the first report reached 100% with both timestamps set and
            // lasted at least 1_800_000 ms (30 minutes). For example, a start time of 0, or a span
            // of 1_799_999 ms, does not qualify.
            firstStatus.endPowerLevel >= 100 &&
                    firstStatus.startTime != 0L &&
                    firstStatus.endTime != 0L &&
                    firstStatus.endTime - firstStatus.startTime >= 1800000 -> WorkerStateHolder.SECONDARY

            // Gives TERTIARY when a second report exists and the first has a higher
            // computeChargeRate. An equal rate or a single report gives PRIMARY. The size check
            // comes first, so secondStatus!! is only reached when the second report exists.
            statuses.size >= 2 &&
                    ChargeReportUiModel.computeChargeRate(firstStatus) > ChargeReportUiModel.computeChargeRate(
                secondStatus!!.entity
            ) -> WorkerStateHolder.TERTIARY
            else -> WorkerStateHolder.PRIMARY
        }
    }
}

/**
 * If the package can't be resolved, the system default app icon is returned instead.
 */
fun getAppIcon(packageName: String) = try {
    AppEventsSettings.appContext.packageManager.getApplicationIcon(
        AppEventsSettings.appContext.packageManager.getApplicationInfo(
            packageName,
            0
        )
    )
} catch (e: Exception) {
    e.printStackTrace()
    ContextCompat.getDrawable(AppEventsSettings.appContext, android.R.drawable.sym_def_app_icon)
}

fun getLocalizedString(@StringRes resId: Int, context: Context): String {
    // A tag that parses to an empty language, such as an empty string, falls back to the device
    // default locale.
    val locale =
        Locale.forLanguageTag(AppEventsSettings.prefs.language.toString())
    val configuration = Configuration(context.resources.configuration)
    if (locale.language.isEmpty()) configuration.setLocale(Locale.getDefault()) else configuration.setLocale(
        locale
    )
    // Resolving through a configuration context returns the string in the chosen locale without
    // changing the passed context's own configuration.
    return context.createConfigurationContext(configuration).resources.getString(resId)
}

fun getLocalizedFormattedString(context: Context, resId: Int, str: String): String {
    val locale =
        Locale.forLanguageTag(AppEventsSettings.prefs.language.toString())
    val configuration = Configuration(context.resources.configuration)
    if (locale.language.isEmpty()) configuration.setLocale(Locale.getDefault()) else configuration.setLocale(
        locale
    )
    // Chooses the locale the same way as getLocalizedString and passes str as the single format
    // argument.
    return context.createConfigurationContext(configuration).resources.getString(resId, str)
}

fun File?.computeFileSize(): Long {
    var sum: Long = 0
    this?.let {
        // A missing file gives 0 and a file returns its own length. A directory sums its children
        // recursively, so unlike sumDirectorySize a plain-file receiver is counted.
        if (it.exists()) {
            if (it.isFile) {
                return it.length()
            }
            val listFiles = it.listFiles()
            // If listFiles returns null, for example for an unreadable directory, the directory
            // contributes 0.
            listFiles?.let { fileList ->
                for (file in fileList) {
                    sum += file!!.computeFileSize()
                }
                return sum
            }
            return sum
        }
        return sum
    }
    return sum
}

/**
 * Pads to at least two digits: 5 gives "05" and 123 stays "123".
 */
fun Long.formatTwoDigits(): String = DecimalFormat("00").format(this)

/**
 * Converts milliseconds to whole hours, minutes and seconds, dropping the remainder: 3_725_000 ms
 * is 3725 s, which gives 1 h, 2 min and 5 s. Hours do not wrap at 24. BatteryTimeSpec takes
 * seconds first.
 */
fun Long.splitDuration(): BatteryTimeSpec {
    val secs = this / 1000
    val hours = secs / 3600
    val minutes = (secs % 3600) / 60
    val seconds = (secs % 3600) % 60
    return BatteryTimeSpec(seconds, minutes, hours)
}

fun createIntAnimator(
    lifecycleOwner: LifecycleOwner,
    startValue: Int,
    endValue: Int,
    duration: Long,
    autoStart: Boolean = false,
    interpolator: BaseInterpolator = LinearInterpolator(),
    onUpdate: (Any?) -> Unit
): ValueAnimator {
    // Registering the IntAnim as an observer lets it receive the owner's lifecycle events. The
    // returned animator is not started unless autoStart is true.
    val intAnimationUtil = IntAnim(startValue, endValue, duration, interpolator, onUpdate)
    lifecycleOwner.lifecycle.addObserver(intAnimationUtil)
    val animator = intAnimationUtil.animator
    if (autoStart) {
        animator.start()
    }
    return animator
}

fun runFloatAnimation(
    lifecycleOwner: LifecycleOwner,
    startValue: Float,
    endValue: Float,
    duration: Long,
    onUpdate: (Any?) -> Unit
) {
    val interpolator = LinearInterpolator()
    // Starts right away with a linear curve. Each update casts the value to Float, so FloatAnim's
    // animator must produce floats.
    val floatAnimationUtil = FloatAnim(startValue, endValue)
    lifecycleOwner.lifecycle.addObserver(floatAnimationUtil)
    val animator = floatAnimationUtil.animator
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addUpdateListener { animation ->
        onUpdate(animation.animatedValue as Float)
    }
    animator.start()
}


/**
 * Colors shared by the color animation helpers, given as #RRGGBB strings for Color.parseColor.
 */
const val BLUE_COLOR = "#0075FF"

const val YELLOW_COLOR = "#FFC700"

const val ORANGE_COLOR = "#FF7A00"

fun LifecycleOwner.startColorAnimation(duration: Long, onUpdate: (Any?) -> Unit) {
    // Three-stop sweep from #FF3D00 through yellow to blue, eased in and out over the given
    // duration.
    val animColor =
        ColorAnim(
            Color.parseColor("#FF3D00"),
            Color.parseColor("#FFC700"),
            Color.parseColor("#0075FF")
        )
    lifecycle.addObserver(animColor)
    animColor.startAnimation(duration, AccelerateDecelerateInterpolator(), onUpdate)
}

fun AllFilesAccessFragment.startBlueYellowAnim(onUpdate: (Any?) -> Unit) {
    // Fixed 1200 ms blue-to-yellow sweep, tied to the fragment's lifecycle.
    val animColor = ColorAnim(Color.parseColor(BLUE_COLOR), Color.parseColor(YELLOW_COLOR))
    this.lifecycle.addObserver(animColor)
    animColor.startAnimation(1200L, AccelerateDecelerateInterpolator(), onUpdate)
}

fun AllFilesAccessFragment.startYellowOrangeAnim(onUpdate: (Any?) -> Unit) {
    val animColor =
        ColorAnim(Color.parseColor(YELLOW_COLOR), Color.parseColor(ORANGE_COLOR))
    this.lifecycle.addObserver(animColor)
    animColor.startAnimation(1200L, AccelerateDecelerateInterpolator(), onUpdate)
}

fun <TranscodeType> RequestBuilder<TranscodeType>.loadPackageIcon(packageName: String): RequestBuilder<TranscodeType> {
    // Passes the string "package:" plus the package name to Glide as the load model.
    return this.load("package:$packageName")
}

fun NavController.navigateSafely(@IdRes destination: Int, bundle: Bundle? = null) {
    try {
        // Exceptions, such as navigating to an id that isn't reachable from the current
        // destination, are printed and ignored, so the call can silently do nothing.
        this.navigate(destination, bundle, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun LottieAnimationView.playLottie(url: String, count: Int) {
    this.setAnimation(url)
    // Only -1 (infinite repeat) is applied; any other count leaves repeatCount as it was.
    if (count == -1) {
        this.repeatCount = count
    }
    this.playAnimation()
}

fun SVGAImageView.playSvga(url: String, loopCount: Int, clearAfterStop: Boolean) {
    loops = loopCount
    clearsAfterStop = clearAfterStop
    // Loops and clear-after-stop are set before decoding from assets, which uses the shared
    // parser.
    SVGAParser.shareParser().decodeFromAssets(url, TaggedDelegate(this, 2))

}

fun NavController.canNavigate(@IdRes destination: Int): Boolean = try {
    // This really pops the back stack down to destination, keeping it, and returns whether
    // anything was popped. An exception gives false.
    popBackStack(destination, false)
} catch (e: Exception) {
    e.printStackTrace()
    false
}

fun StandbyHomeFragment.openWriteSettings() {
    try {
        // Opens the system write-settings screen for this package with request code 1002. A
        // detached fragment has no context, so it sends an empty package name.
        startActivityForResult(
            Intent("android.settings.action.MANAGE_WRITE_SETTINGS").setData(
                Uri.parse(
                    "package:" + (context?.packageName ?: "")
                )
            ), 1002
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun AllFilesAccessFragment.showBottomSheet(onDismiss: (Any?) -> Unit) {
    StoragePermissionDialogFragment().apply {
        // A grant triggers nothing here; only dismissal is forwarded to the caller.
        onGranted = { }
        onDismissed = onDismiss
        showSafely(this@showBottomSheet.parentFragmentManager)
    }
}

fun capitalizeWords(input: String): String {
    // Splits on single spaces and uppercases each word's first character. Every piece, including
    // the last and any empty one from a double space, is followed by a space, so "ab  cd" gives
    // "Ab  Cd ".
    if (input.length > 0) {
        val words = input.split(" ")
        val totalWords = words.size
        val capitalized = StringBuffer()
        var index = 0
        while (index < totalWords) {
            val word = words[index]
            if (word.isNotEmpty()) {
                capitalized.append(Character.toUpperCase(word[0]))
                capitalized.append(word.substring(1))
            }
            capitalized.append(" ")
            index++
        }
        return capitalized.toString()
    }
    return ""
}
