package app.ads.appopen

import java.util.Timer
import java.util.TimerTask

/**
 * One-shot watchdog of an ad load (codes 0-2: interstitial at 15/20/30 s, 3-4: app-open at
 * 20/30 s). The load callbacks cancel the timer first; if it fires, the load has not returned and
 * the timer thread is released.
 */
class TimeoutTask(private val timer: Timer, val code: Int) : TimerTask() {
    override fun run() {
        timer.cancel()
    }
}
