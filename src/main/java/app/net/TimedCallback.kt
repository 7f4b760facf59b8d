package app.net

import android.os.Handler
import app.battery.GeneralHolder
import app.battery.SpeedTestCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import tasks.ErrorReportTask
import java.io.IOException

/** One ping of the speed test: posts the milliseconds from startTime to the reply (a Long) to the callback. */
class TimedCallback(
    private val holder: GeneralHolder,
    private val startTime: Long,
    private val callback: SpeedTestCallback
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        (holder.second as Handler).post(ErrorReportTask(2, callback, e))
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
        val elapsed = System.currentTimeMillis() - startTime
        (holder.second as Handler).post { callback.onSuccess(elapsed) }
    }
}
