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
) {
    // The names the charge report reads (BatteryUiCallback kind 9): the end of the full charge,
    // screen-on and screen-off time, and the start and end levels.
    val cutoffTime: Long get() = chargingFullTime
    val chargeMillis: Long get() = screenOnTime
    val dischargeMillis: Long get() = screenOffTime
    val batteryLevel: Int get() = startPowerLevel
    val cycleCount: Int get() = endPowerLevel
}
