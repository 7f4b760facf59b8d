/*
 * Turns a battery broadcast Intent into a ChargingStatus by switching on its EXTRA_STATUS value.
 */
package app.tls

import android.content.Intent
import android.os.BatteryManager
import app.charging.ChargingStatus

/** Maps the EXTRA_STATUS of a battery broadcast to a ChargingStatus. */
object ChargingStatusReader {
    @JvmStatic
    fun parse(intent: Intent): ChargingStatus =
        when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> ChargingStatus.CHARGING
            BatteryManager.BATTERY_STATUS_FULL -> ChargingStatus.CHARGING_FULL
            // Discharging and not-charging both give NOT_CHARGING.
            BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> ChargingStatus.NOT_CHARGING
            else -> ChargingStatus.UNKNOWN
        }
}
