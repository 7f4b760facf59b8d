/*
 * Runs the second battery item like the first, using view2, delays[1] and status 2, but sets its
 * title from a string resource before scanning; a null binding or view2 gives null.
 */
package app.battery.coroutines

import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptItemView

suspend fun BatteryOptFragment.runBatteryOptSecondItem(): BatteryOptItemView? {
    val layout = binding ?: return null
    val container = layout.view2 as BatteryOptItemView? ?: return null
    container.title = getString(2131953054)
    container.runScan()
    container.runProcessing(delays[1])
    container.updateStatus(2)
    return container
}
