package app.battery.coroutines

import kotlinx.coroutines.coroutineScope
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment

/**
 * Runs only the voltage step; the step's result is dropped here.
 */
internal suspend fun BatteryOptFragment.BatteryOptRefreshCoroutine() {
    coroutineScope { BatteryVoltageCoroutine() }
}
