/*
 * Holds one app's usage figures; @JvmOverloads gives Java callers a constructor that leaves
 * backgroundCount at 0.
 */
package app.junk.scan

data class UsageStateData @JvmOverloads constructor(
    val appName: String,
    val packageName: String?,
    var canStop: Boolean,
    val firstTimestamp: Long,
    val lastTimestamp: Long,
    val runningTime: Long,
    var launchCount: Int,
    val foregroundCount: Int,
    var backgroundCount: Int = 0
)
