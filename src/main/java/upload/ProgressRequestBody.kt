package upload

import android.os.Handler
import app.battery.GeneralHolder
import app.battery.SpeedFinishedTask
import app.battery.SpeedTestCallback
import app.battery.SpeedUpdateTask
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The upload of the speed test: SIZE bytes of zeros. Like the download measurement, the megabits
 * per second sent in each window of over 500 ms are posted to the callback, at most 19 values, then
 * the end marker.
 */
class ProgressRequestBody(private val holder: GeneralHolder, private val callback: SpeedTestCallback) : RequestBody() {
    override fun contentType() = "application/octet-stream".toMediaType()

    override fun contentLength() = SIZE

    override fun writeTo(sink: BufferedSink) {
        val handler = holder.second as Handler
        val buffer = ByteArray(4096)
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        var written = 0L
        var sent = 0L
        var samples = 0
        var start = System.currentTimeMillis()
        while (written < SIZE) {
            val count = minOf(buffer.size.toLong(), SIZE - written).toInt()
            sink.write(buffer, 0, count)
            written += count
            sent += count
            val now = System.currentTimeMillis()
            if (samples < 19 && now - start > 500L) {
                handler.post(SpeedUpdateTask(callback, format.format(sent * 8.0 / 1E06 / ((now - start) / 1000.0)).toDouble()))
                samples++
                sent = 0L
                start = now
                if (samples == 19) handler.post(SpeedFinishedTask(callback, 0))
            }
        }
        if (samples < 19) handler.post(SpeedFinishedTask(callback, 0))
    }

    companion object {
        const val SIZE = 25_000_000L
    }
}
