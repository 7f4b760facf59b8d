package network.stats

/** Data used by one app this month (name, package, mobile + Wi-Fi bytes). */
class ScanMode(val name: String, val packageName: String, @JvmField val totalBytes: Long)

/** A row of the per-app usage list. */
class ScanModeItem(@JvmField val stats: ScanMode)

/** Usage of one day of the month (day 1..31) over all apps. */
class NetworkSummary(
    @JvmField val mobileBytes: Long,
    @JvmField val wifiBytes: Long,
    @JvmField val day: Int,
    @JvmField val totalBytes: Long
) {
    /** The taller of the day's two bars. */
    @JvmField
    val maxBytes: Long = maxOf(mobileBytes, wifiBytes)
}

/** The usage scan has not finished yet. */
object ScanLoading
