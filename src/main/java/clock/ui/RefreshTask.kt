package clock.ui

import android.content.Context
import android.os.BatteryManager
import androidx.lifecycle.lifecycleScope
import app.device.battery.UpdateChartCoroutine
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimerTask

/**
 * The once-a-second tick of a Timer. Kind 0 (target a ClockFragment) moves the clock on: on the
 * main thread it reads the time, flips both sets of cards to it and plays the tick sound when it
 * is on. Kind 2 feeds the battery details page's current chart.
 */
class RefreshTask(private val target: Any, private val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ClockFragment
                fragment.activity?.runOnUiThread {
                    val calendar = Calendar.getInstance()
                    fragment.calendar = calendar
                    fragment._binding?.run {
                        landHour.showValue(calendar[Calendar.HOUR_OF_DAY], 24, "HOUR")
                        landMinute.showValue(calendar[Calendar.MINUTE], 60, "MINUTE")
                        landSecond.showValue(calendar[Calendar.SECOND], 60, "SECOND")
                        popHour.showValue(calendar[Calendar.HOUR_OF_DAY], 24, "HOUR")
                        popMinute.showValue(calendar[Calendar.MINUTE], 60, "MINUTE")
                        popSecond.showValue(calendar[Calendar.SECOND], 60, "SECOND")
                    }
                    if (fragment.playSound) {
                        fragment.soundPool?.play(fragment.soundId, 1f, 1f, 0, 0, 1f)
                    }
                }
            }
            2 -> {
                // Kind 2 (target a DeviceInfoFragment) feeds the current chart: the battery
                // current in mA, drawn on the main thread.
                val fragment = target as DeviceInfoFragment
                val manager = AppEventsSettings.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000
                fragment.lifecycleScope.launch(Dispatchers.Main) { UpdateChartCoroutine(fragment, current).run() }
            }
        }
    }
}
