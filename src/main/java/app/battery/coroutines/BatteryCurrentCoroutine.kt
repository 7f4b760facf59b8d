/*
 * Runs the third battery item: tries to read the first line of the sysfs BatteryAverageCurrent
 * file as an integer, printing and swallowing any failure, then scans the view3 item, processes it
 * with delays[3] and sets status 4. It returns null before any reading if binding or view3 is
 * null.
 */
package app.battery.coroutines

import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptItemView
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

suspend fun BatteryOptFragment.runBatteryCurrent(): BatteryOptItemView? {
    val layout = binding ?: return null
    val container = layout.view3 as BatteryOptItemView? ?: return null
    var reader: BufferedReader? = null
    try {
        reader = BufferedReader(
            FileReader("/sys/class/power_supply/battery/BatteryAverageCurrent")
        )
        // An empty file makes readLine return null, so the !! throws; that and a non-numeric line
        // both fall into the generic Exception branch, and the item steps still run.
        reader.readLine()!!.toInt()
        reader.close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    container.runScan()
    container.runProcessing(delays[3])
    container.updateStatus(4)
    return container
}
