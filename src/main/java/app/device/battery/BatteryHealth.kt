package app.device.battery

/** The battery's health as the sticky battery broadcast reports it (BatteryManager.BATTERY_HEALTH_*). */
enum class BatteryHealth {
    GOOD,
    OVERHEAT,
    DEAD,
    OVER_VOLTAGE,
    UNSPECIFIED_FAILURE,
    COLD,
    UNKNOWN
}
