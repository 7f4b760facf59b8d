/*
 * Runs the battery optimisation screen. It starts runBatteryOpt, awaits the four item steps and
 * pauses half a second. It then waits for the ticker to show and swaps the progress views for the
 * result view.
 */
package app.battery.coroutines

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment

internal suspend fun BatteryOptFragment.BatteryOptResultCoroutine() {
    BatteryOptFragment.runBatteryOpt(this)
    // launch starts the job in lifecycleScope rather than inside this scope, so this returns the
    // Job at once. The join below is what waits for all four steps.
    val task = coroutineScope { batteryOptTask() }
    task.join()
    delay(500L)
    ticker.awaitShow()
    val opt = binding
    // A null binding means the view is gone, so the ticker and views are left untouched.
    if (opt != null) {
        ticker.dismissSafely()
        (opt.view4 as LinearLayout).visibility = View.GONE
        val garbageText = Color.parseColor("#029E51")
        (opt.view8 as AppToolbar).setBackgroundColor(garbageText)
        val view5: View = opt.view5 as RelativeLayout
        view5.visibility = View.VISIBLE
        view5.setBackgroundColor(Color.parseColor("#029E51"))
    }
}

/**
 * The four item steps, one after another: charging state, detected count, voltage, average
 * charge or discharge.
 */
fun BatteryOptFragment.batteryOptTask(): Job = lifecycleScope.launch {
    // Each step suspends until it finishes, so the four run strictly in this order.
    BatteryOptLoadCoroutine()
    BatteryOptSyncCoroutine()
    BatteryOptRefreshCoroutine()
    BatteryOptSaveCoroutine()
}
