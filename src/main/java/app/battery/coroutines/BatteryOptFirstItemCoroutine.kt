/*
 * Runs the first battery item: returns null if binding or view1 is null, otherwise scans view1,
 * processes it with delays[0], sets status 1 and returns it.
 */
package app.battery.coroutines

import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptItemView

suspend fun BatteryOptFragment.runBatteryOptFirstItem(): BatteryOptItemView? {
    val layout = binding ?: return null
    val container = layout.view1 as BatteryOptItemView? ?: return null
    container.runScan()
    container.runProcessing(delays[0])
    container.updateStatus(1)
    return container
}
