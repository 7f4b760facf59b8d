/*
 * Pushes battery and power broadcasts into the battery view of a device info screen. Each handled
 * action sets the charging status and level on the view first, then asks the fragment to refresh
 * voltage and battery info. While deviceInfoHolder is null, every broadcast is ignored. Actions
 * other than the three listed fall through the when without effect.
 */
package com.alterel.junk.cleaner.dradavo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.battery.DeviceInfoHolder
import app.charging.ChargingStatus
import app.device.battery.BatteryUtils
import app.util.BatteryLevelReader
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment

class PowerBatteryReceiver : BroadcastReceiver() {

    /**
     * Assigned from outside. Null means there is no screen to update.
     */
    var deviceInfoHolder: DeviceInfoHolder? = null

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // The charging state comes from BatteryUtils and the level from BatteryLevelReader,
            // not from this intent's extras.
            Intent.ACTION_BATTERY_CHANGED -> {
                // In every branch the view fields are assigned first and the fragment refreshes
                // afterwards. The cast throws if the holder carries another fragment type.
                deviceInfoHolder?.let {
                    it.binding.infoHolder.batteryOptView.chargingStatus =
                        if (BatteryUtils.isCharging()) ChargingStatus.CHARGING else ChargingStatus.NOT_CHARGING
                    it.binding.infoHolder.batteryOptView.level =
                        BatteryLevelReader.read()
                    (it.fragment as DeviceInfoFragment).updateVoltage()
                    (it.fragment as DeviceInfoFragment).updateBatteryInfo(it.binding)
                }
            }
            // The status is fixed by the action itself, so no charging query is made, but the
            // level is still read fresh.
            Intent.ACTION_POWER_CONNECTED -> {
                deviceInfoHolder?.let {
                    it.binding.infoHolder.batteryOptView.chargingStatus = ChargingStatus.CHARGING
                    it.binding.infoHolder.batteryOptView.level = BatteryLevelReader.read()
                    (it.fragment as DeviceInfoFragment).updateVoltage()
                    (it.fragment as DeviceInfoFragment).updateBatteryInfo(it.binding)
                }
            }
            // Mirrors the connect branch with NOT_CHARGING.
            Intent.ACTION_POWER_DISCONNECTED -> {
                deviceInfoHolder?.let {
                    it.binding.infoHolder.batteryOptView.chargingStatus =
                        ChargingStatus.NOT_CHARGING
                    it.binding.infoHolder.batteryOptView.level = BatteryLevelReader.read()
                    (it.fragment as DeviceInfoFragment).updateVoltage()
                    (it.fragment as DeviceInfoFragment).updateBatteryInfo(it.binding)
                }
            }
        }
    }
}
