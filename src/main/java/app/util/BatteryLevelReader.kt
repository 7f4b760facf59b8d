package app.util

import android.content.Context
import android.os.BatteryManager
import com.facebook.appevents.AppEventsSettings

/** Reads the current battery level, in percent (0 to 100), from the BatteryManager. */
object BatteryLevelReader {
    @JvmStatic
    fun read(): Int {
        val manager = AppEventsSettings.appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }
}
