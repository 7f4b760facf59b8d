package app.battery

import java.io.Serializable

/**
 * Receives the speed test's results: each sample (or the end marker -1.0) through onSuccess, a
 * failed request through onFailure.
 */
interface SpeedTestCallback {
    fun onFailure(str: String)

    fun onSuccess(result: Serializable?)
}

/** Posts one speed sample to the callback. */
class SpeedUpdateTask(val callback: SpeedTestCallback, val speed: Double) : Runnable {
    override fun run() {
        callback.onSuccess(speed)
    }
}

/** Posts the end marker -1.0, which ends the current stage. */
class SpeedFinishedTask(val callback: SpeedTestCallback, val kind: Int) : Runnable {
    override fun run() {
        callback.onSuccess(-1.0)
    }
}
