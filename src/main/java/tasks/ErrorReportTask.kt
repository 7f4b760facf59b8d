package tasks

import app.battery.SpeedTestCallback

/** Posts a failed speed-test request to the callback as its message. */
class ErrorReportTask(val kind: Int, val callback: SpeedTestCallback, val error: Exception) : Runnable {
    override fun run() {
        callback.onFailure(error.toString())
    }
}
