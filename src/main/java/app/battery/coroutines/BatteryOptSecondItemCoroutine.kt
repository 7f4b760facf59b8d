package app.battery.coroutines

import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptItemView

suspend fun BatteryOptFragment.runBatteryOptSecondItem(): BatteryOptItemView? {
    val layout = binding ?: return null
    val container = layout.view2 ?: return null
    // The title is set before scanning so it shows for the whole scan.
    container.setTitle(getString(2131953054))
    container.runScan()
    container.runProcessing(delays[1])
    BatteryOptItemView.updateStatus(container, 2)
    return container
}
