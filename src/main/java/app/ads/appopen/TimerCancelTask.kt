package app.ads.appopen

import java.util.Timer
import java.util.TimerTask

/**
 * Fires 15 s into an app-open load that has not returned: the load is given up, so the next
 * loadAd is not blocked by isLoading, and the load's other timers are cancelled with this one.
 */
class TimerCancelTask(
    private val timer20: Timer,
    private val timer30: Timer,
    private val timer15: Timer,
) : TimerTask() {
    override fun run() {
        AppOpenAdManager.isLoading = false
        timer20.cancel()
        timer30.cancel()
        timer15.cancel()
    }
}
