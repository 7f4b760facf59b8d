package app.util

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

object AppUtils {

    /* ============================================================
       Size Formatting
       ============================================================ */
    /**
     * Returns a display value and label (e.g., "12.34 GB") from raw bytes.
     */
    fun formatSize(totalBytes: Long): SizeValue {
        // Decimal units (1000, not 1024), so 1,500,000 bytes shows as 1.5 MB.
        val kb = 1000L
        val mb = kb * 1000
        val gb = mb * 1000


        return when {
            totalBytes >= gb -> {
                // Scale by 100, round, divide back to keep two decimals: 12,345,678,901 bytes
                // gives 1234.57, rounded to 1235, shown as 12.35 GB.
                val value = totalBytes.toFloat() / gb.toFloat() * 100.0f
                SizeValue(
                    value = (value.roundToInt() / 100.0f),
                    unit = "GB"
                )
            }

            totalBytes >= mb -> {
                val value = totalBytes.toFloat() / mb.toFloat() * 100.0f
                SizeValue(
                    value = (value.roundToInt() / 100.0f),
                    unit = "MB"
                )
            }
            // Strict '>' here, so exactly 1000 bytes falls to the B branch and shows 1000.0 B.
            totalBytes > kb -> {
                val value = totalBytes.toFloat()  / kb.toFloat() * 100.0f
                SizeValue(
                    value = (value.roundToInt() / 100.0f),
                    unit = "KB"
                )
            }
            else -> {
                // No division for bytes; negative input also lands here.
                val value = totalBytes.toFloat()   * 100.0f
                SizeValue(
                    value = (value.roundToInt() / 100.0f),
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

        // Reads the archive without installing it; null for unreadable or non-APK files.
        val pkgInfo: PackageInfo? = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        return pkgInfo?.let { info ->
            val appInfo = info.applicationInfo
            // Archive info carries no install paths; setting them lets loadIcon read resources
            // from this file.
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
            // Always a new ARGB_8888 bitmap, so the cut corners get an alpha channel even if the
            // input had none.
            val out = Bitmap.createBitmap(inBitmap.width, inBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)

            val paint = Paint()
            val bitmapRect = Rect(0, 0, inBitmap.width, inBitmap.height)
            val rectF = RectF(bitmapRect)

            paint.isAntiAlias = true
            // Clear to fully transparent so everything outside the rounded rect stays see-through.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = -0x1000000 // opaque black mask
            canvas.drawRoundRect(rectF, radiusPx, radiusPx, paint)

            // SRC_IN keeps source pixels only where the mask was drawn, clipping the image to the
            // rounded shape.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(inBitmap, bitmapRect, bitmapRect, paint)

            out
        } catch (ex: Exception) {
            ex.printStackTrace()
            inBitmap // fallback: return original on failure
        }
    }

    fun requestNotificationPermission(activity: androidx.fragment.app.FragmentActivity) {
        if (DialogHelper.canRequestNotificationPermission(activity)) {
            // Request code 1 identifies this request in the permission result callback.
            activity.requestPermissions(
                arrayOf(POST_NOTIFICATIONS),
                1
            )
        } else {
            // The per-app notification settings page exists from API 26 (O); older versions open
            // app details instead.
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

            com.facebook.appevents.i_2.l = 2
            // startActivity throws if nothing handles the intent; the failure is recorded, not
            // rethrown.
            try {
                activity.startActivity(intent)

            } catch (ignored: Exception) {
                ignored.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ignored)
            }
            // After 600 ms on the main thread, re-check and start the app screen only if
            // requesting is now possible.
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
    fun shouldShowPromo(): Boolean {
        // True only when billing is ready, the promo was shown fewer than 2 times, and vipStatus2
        // is false.
        if (isSetupComplete()) {
            if (App.prefs.vipShowTimes < 2) {
                if (!App.prefs.vipStatus2) {


                    return true
                }
            }
        }

        return false
    }

    fun shouldShowBanner(): Boolean {
        val prefs1 = App.prefs

        // Shown at most while the counter is below 2, and only when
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
            // 182.5 days x 86,400,000 ms = 15,768,000,000 ms.
            val sixMonthsInMillis = 15768000000L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val attrs =
                    Files.readAttributes(Paths.get(pathName), BasicFileAttributes::class.java)
                // API 26+ compares last access time; older versions use last modification time.
                val lastAccessMs = attrs.lastAccessTime().toMillis()
                System.currentTimeMillis() - lastAccessMs > sixMonthsInMillis
            } else {
                val file = File(pathName)
                // lastModified() is 0 for a missing file, so a missing path counts as old.
                System.currentTimeMillis() - file.lastModified() > sixMonthsInMillis
            }


        } catch (e: Exception) {
            // On attribute read failure, fall back to modification time with the same threshold.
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
        // Null when there is no active network, which gives false.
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
        // Substring match anywhere in the name; ".ad" already matches every name containing
        // ".ads".
        return lowerName.contains(
            ".apk",
            ignoreCase = false
        ) || lowerName.contains(".aab") || lowerName.contains(".ad") || lowerName.contains(
            ".ads"
        )
    }

    fun isUserApp(packageName: String?): Boolean {
        val appContext = App.instance
        val packageManager = appContext.packageManager
        try {
            // A null name throws on !! and is caught below, giving false.
            packageName.let {
                val applicationInfo =
                    packageManager.getApplicationInfo(it!!, 0)
                // True only when the app is not in the stopped state.
                val isStopped = (applicationInfo.flags and ApplicationInfo.FLAG_STOPPED) > 0

                return !isStopped
            }
        } catch (ignored: Exception) {
            //ignored
        }

        // Also reached when the package is not installed.
        return false

    }

    fun resetDailyCounterA() {
        val currentTime = System.currentTimeMillis()
        val prefs = App.prefs
        // Check if the last update was more than 24 hours ago
        if (currentTime - prefs.notiGuideUpdateTime > 24 * 60 * 60 * 1000L) {

            // Resets at most once per 24 h (86,400,000 ms), counted from the last reset rather
            // than the calendar day.
            App.prefs.notiGuideShowTimes = 0
            App.prefs.notiGuideUpdateTime = System.currentTimeMillis()

        }
    }

    fun resetDailyCounterB() {
        val currentTime = System.currentTimeMillis()
        val prefs = App.prefs
        // Check if the last update was more than 24 hours ago
        if (currentTime - prefs.vipShowTime > 24 * 60 * 60 * 1000L) {

            // Same 24 h rolling window as resetDailyCounterA, for the promo counter.
            App.prefs.vipShowTimes = 0
            App.prefs.vipShowTime = System.currentTimeMillis()

        }
    }

    fun  isSetupComplete(): Boolean {
        // Both the connection and a loaded billingVersion are required; shouldShowPromo depends on
        // this.
        val isConnectionReady = BillingManager.isReady
        val isPriceLoaded = BillingManager.billingVersion != null

        return isConnectionReady && isPriceLoaded
    }
}
