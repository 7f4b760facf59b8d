package app.charging

/** Charging state read from ACTION_BATTERY_CHANGED; ordinal 0 is "charging". */
enum class ChargingStatus {
    CHARGING,
    CHARGING_FULL,
    NOT_CHARGING,
    UNKNOWN
}
