package app.battery.coroutines

import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptItemView
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

internal suspend fun BatteryOptFragment.BatteryVoltageCoroutine(): BatteryOptItemView? {
    var reader: BufferedReader? = null
    val binding = binding ?: return null
    val item = binding.view9 as BatteryOptItemView? ?: return null
    // Reads the battery voltage file; the parsed value is not used further.
    try {
        reader = BufferedReader(FileReader("/sys/class/power_supply/battery/batt_vol"))
        val currentLine = reader.readLine()
        // An empty file gives null here, as does a non-numeric line.
        val batteryLevel = currentLine?.toIntOrNull()
        reader.close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // Closing a BufferedReader that is already closed has no effect.
        try {
            reader?.close()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }
    }
    // Runs whether or not the read succeeded. delays needs at least three entries.
    item.runScan()
    item.runProcessing(delays[2].toLong())
    item.updateStatus(3)
    return item
}
