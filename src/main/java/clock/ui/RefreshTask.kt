package clock.ui

import com.alterel.junk.cleaner.dradavo.clock.ClockFragment
import java.util.Calendar
import java.util.TimerTask

/**
 * The once-a-second tick of a Timer. Kind 0 (target a ClockFragment) moves the clock on: on the
 * main thread it reads the time, flips both sets of cards to it and plays the tick sound when it
 * is on.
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
        }
    }
}
