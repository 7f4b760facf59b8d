/*
 * Reports whether the device runs API level 31 or 33 or later. A preview build one level below
 * also counts when its codename sorts at or after the release's name. A final release build at the
 * lower level never counts.
 */
package app.compat2

import android.os.Build

object VersionCompat {
    const val BASE_LEVEL = 0

    fun isAndroidSOrLater(): Boolean {
        if (Build.VERSION.SDK_INT >= 31) return true
        // At SDK 30 with codename "S" this is true, but at SDK 30 with "REL" it is false.
        return Build.VERSION.SDK_INT >= 30 && isCodenameAtLeast("S", Build.VERSION.CODENAME)
    }

    fun isAndroidTiramisuOrLater(): Boolean {
        if (Build.VERSION.SDK_INT >= 33) return true
        return Build.VERSION.SDK_INT >= 32 && isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME)
    }

    fun isCodenameAtLeast(prereleaseBuildCodename: String, buildCodename: String): Boolean {
        // Special case "REL", which means the build is not a pre-release build.
        if ("REL" == buildCodename) {
            return false
        }
        // Comparison ignores case and is lexicographic: "Tiramisu" vs "S" gives 'T' > 'S', so
        // true, while "R" vs "S" gives false.
        return buildCodename.uppercase().compareTo(prereleaseBuildCodename.uppercase()) >= 0
    }

    /**
     * Runs once, on first access of the object; SdkExtensions exists only from API 30, hence each
     * guard.
     */
    init {
        // The returned values are queried but not stored.
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(30)
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(31)
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(33)
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(1000000)
    }
}
