package app.battery.coroutines

import c9.E_2
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment

/**
 * Runs only the second item step; E_2.D's result is dropped.
 */
internal suspend fun BatteryOptFragment.BatteryOptSyncCoroutine() {
    E_2.D { BatteryOptSecondItemCoroutine() }
}
