/*
 * Reads the sticky ACTION_BATTERY_CHANGED intent through the app context to derive the charging
 * state and battery health, and formats temperatures in Fahrenheit.
 */
package app.device.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.util.registerReceiverCompat
import com.alterel.junk.cleaner.dradavo.App
import java.text.NumberFormat
import java.util.Locale

object BatteryUtils {
    /**
     * The lazy delegate reads App.instance on first use rather than when the object is
     * initialised.
     */
    val lazyContext = lazy<Context> { App.instance }

    /**
     * Collect battery info
     */
    fun getBatteryIntent(): Intent? {
        // A null receiver is passed, so only the current sticky battery intent is requested, and a
        // new one is fetched on each call.
        return lazyContext.value.registerReceiverCompat(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
    }

    /**
     * Check the current charging status
     */
    fun isCharging(): Boolean {
        // A missing intent or extra gives -1, which counts as not charging, while a full battery
        // counts as charging.
        val status: Int = getBatteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /**
     * The health extra of the battery broadcast; a missing intent or an unlisted value is UNKNOWN.
     */
    fun getBatteryHealth(): BatteryHealth =
        when (getBatteryIntent()?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1) {
            BatteryManager.BATTERY_HEALTH_GOOD -> BatteryHealth.GOOD
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> BatteryHealth.OVERHEAT
            BatteryManager.BATTERY_HEALTH_DEAD -> BatteryHealth.DEAD
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> BatteryHealth.OVER_VOLTAGE
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> BatteryHealth.UNSPECIFIED_FAILURE
            BatteryManager.BATTERY_HEALTH_COLD -> BatteryHealth.COLD
            else -> BatteryHealth.UNKNOWN
        }

    /**
     * Convert Celsius to Fahrenheit with one decimal place
     */
    fun toFahrenheit(degree: Float): Float {
        // Example: 36.6 °C gives 97.88 °F, which is formatted as "97.9".
        val fahrenheit = (degree * 9 / 5) + 32
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())

        return try {
            // String.format and NumberFormat both follow the default locale, so a comma decimal
            // separator parses back correctly. Any failure truncates to whole degrees, so 97.88
            // becomes 97.0.
            val number = numberFormat.parse(String.format("%.1f", fahrenheit))
            number?.toFloat() ?: fahrenheit.toInt().toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            fahrenheit.toInt().toFloat()
        }
    }
}
