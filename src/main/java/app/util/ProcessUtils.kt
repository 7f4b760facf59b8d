package app.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.facebook.appevents.AppEventsSettings

object ProcessUtils {
    /**
     * Whether the package may still run: false once it is force-stopped (the system then sets
     * FLAG_STOPPED until it is started again) or when it is not installed.
     */
    fun isPackageRunning(packageName: String): Boolean = try {
        val info = AppEventsSettings.appContext.packageManager.getApplicationInfo(packageName, 0)
        info.flags and ApplicationInfo.FLAG_STOPPED == 0
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
