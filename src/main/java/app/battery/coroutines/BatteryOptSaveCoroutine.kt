package app.battery.coroutines

import c9.E_2
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment

/**
 * Runs only the current step; E_2.D's result is dropped here.
 */
internal suspend fun BatteryOptFragment.BatteryOptSaveCoroutine() {
    E_2.D { BatteryCurrentCoroutine() }
}
