/*
 * Holds one app's display data for a usage list row.
 */
package brinelia

class AppUsageItem(
    val appName: String,
    val pkgName: String,
    val count: Int,
    val kind: Int,
    val totalTime: Long,
    var isSystemApp: Boolean
)
