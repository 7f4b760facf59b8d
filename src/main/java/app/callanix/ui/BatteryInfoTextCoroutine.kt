/*
 * Fills timeText with the tracker's remaining-time estimate from queryDischargeRate, formatting
 * hours and minutes into a string resource.
 */
package app.callanix.ui

import app.battery.BatteryTracker
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import app.ui.binding.CallaNixUsageBinding
import app.util.formatTwoDigits

class BatteryInfoTextCoroutine(
    val binding: CallaNixUsageBinding,
    val fragment: CallaNixFragment
) {

    suspend fun run() {

        val tracker = BatteryTracker.instance

        val span = tracker.queryDischargeRate()

        val hrs  = span.hours
        val min  = span.minutes

        val b = binding

        // A span of zero hours and zero minutes is treated as having no estimate and shows a dash
        // pair.
        if (hrs == 0L && min == 0L) {
            b.timeText.text = "--"

        } else {
            // Hours are capped at 96, so an estimate of 120 h 5 min is shown as 96 hours and 5
            // minutes; minutes are not capped.
            val hrsText = hrs.coerceAtMost(96).formatTwoDigits()
            val minText = min.formatTwoDigits()

            b.timeText.text = fragment.getString(
                R.string.battery_until_empty_fmt, hrsText, minText
            ) ?: ""
        }
    }
}
