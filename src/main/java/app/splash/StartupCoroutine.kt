package app.splash

import app.util.AnalyticsLogger
import app.util.BatteryLevelReader

/**
 * Logs the battery level bucket when a splash screen starts: level 35 or below gives "0", 36-80
 * gives "1", above 80 gives "2"; for example 50 logs "1".
 */
fun logBatteryPower() {
    val level = BatteryLevelReader.read()
    val bucket = if (level <= 35) "0" else if (level <= 80) "1" else "2"
    AnalyticsLogger.logEvent2("BAT_POWER", Pair("value", bucket))
}
