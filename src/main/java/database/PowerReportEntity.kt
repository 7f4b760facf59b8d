package database

/** One charging session of the PowerReportEntity table (times in ms, levels in percent). */
data class PowerReportEntity(
    @JvmField val timestamp: Long,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val chargingFullTime: Long,
    @JvmField val startPowerLevel: Int,
    @JvmField val endPowerLevel: Int,
    @JvmField val screenOnTime: Long,
    @JvmField val screenOffTime: Long,
    @JvmField val screenOnChangeLevel: Int,
    @JvmField val chargingStatus: Int
)
