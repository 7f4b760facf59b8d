package app.speedtest

import android.os.Handler
import app.battery.GeneralHolder
import app.battery.SpeedTestCallback
import com.alterel.junk.cleaner.dradavo.speedtest.utils.UrlInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import tasks.ErrorReportTask
import java.io.IOException

/**
 * Reads the speed test server list (a JSON array of servers with "host", "name", "country") and
 * posts it to the callback on the main thread as an ArrayList of UrlInfo; failures are posted as
 * errors.
 */
class ServerListCallback(private val holder: GeneralHolder, private val callback: SpeedTestCallback) : Callback {
    private val handler get() = holder.second as Handler

    override fun onFailure(call: Call, e: IOException) {
        handler.post(ErrorReportTask(2, callback, e))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val servers = response.use {
                if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                JSONArray(it.body!!.string())
            }
            val list = ArrayList<UrlInfo>()
            for (i in 0 until servers.length()) {
                val server = servers.getJSONObject(i)
                val host = server.optString("host")
                if (host.isNotEmpty()) list.add(UrlInfo(host, server.optString("name"), server.optString("country")))
            }
            handler.post { callback.onSuccess(list) }
        } catch (e: Exception) {
            handler.post(ErrorReportTask(2, callback, e))
        }
    }
}
