package app.battery.coroutines

import kotlinx.coroutines.coroutineScope
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment

/**
 * Runs only the second item step; the step's result is dropped.
 */
internal suspend fun BatteryOptFragment.BatteryOptSyncCoroutine() {
    coroutineScope { runBatteryOptSecondItem() }
}
