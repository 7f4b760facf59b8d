package http

import android.os.Handler
import app.battery.GeneralHolder
import app.battery.SpeedTestCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import tasks.ErrorReportTask
import java.io.IOException

/**
 * Reply to the speed test's upload. The speed samples come from the request body; a failed upload
 * is reported to the callback.
 */
class UploadResponseCallback(
    private val kind: Int,
    private val holder: GeneralHolder,
    private val callback: SpeedTestCallback,
    private val quiet: Boolean
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (!quiet) {
            (holder.second as Handler).post(ErrorReportTask(kind, callback, e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
