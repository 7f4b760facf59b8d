/*
 * Uses two untyped slots, first and second, with a kind code, so one class can act as a view
 * binding, a similar-items listener or a download speed tester, depending on what the slots hold.
 * For the speed test, getInstance builds kind 3 and enqueueRequest sends a GET through the
 * OkHttpClient in first. measureDownloadSpeed reads the response stream on OkHttp's callback
 * thread and posts progress, completion or error tasks through the main-looper Handler in second.
 * The listener and binding methods cast first and second to other types, so each method works only
 * on a holder whose slots match its casts.
 */
package app.battery

import com.facebook.appevents.AppEventsSettings
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.adapter.SimilarItemBean
import app.ui.binding.SimilarInfoBinding
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.bumptech.glide.RequestManager
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import similar.SimilarItemListener
import tasks.ErrorReportTask

@Suppress("UNCHECKED_CAST")
class GeneralHolder :
    ViewBinding,
    SimilarItemListener {

    /**
     * Tells what first and second hold; the Byte constructor stores its loadType here.
     */
    @JvmField
    val kind: Int

    /**
     * The kind's main object; accessors cast it, so a holder of the wrong kind throws
     * ClassCastException.
     */
    @JvmField
    var first: Any? = null

    /**
     * The kind's second object, cast by each accessor in the same way as first.
     */
    @JvmField
    var second: Any? = null

    companion object {
        /**
         * Set by the first getInstance call and returned unchanged by later calls.
         */
        @JvmField
        var instance: GeneralHolder? = null

        /**
         * Must be assigned before isNetworkAvailable runs, because that method dereferences it
         * with !!.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Builds the holder with kind 3, which takes the default branch of the Byte constructor:
         * an OkHttpClient in first and a main-looper Handler in second, the Handler that
         * measureDownloadSpeed posts to.
         */
        @JvmStatic
        fun getInstance(): GeneralHolder {
            if (instance == null) {
                instance = GeneralHolder(0.toByte(), 3)
            }
            return instance!!
        }

        @JvmStatic
        fun isNetworkAvailable(): Boolean {
            val connectivityManager =
                appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // A null active network counts as unavailable.
            return activeNetwork != null && activeNetwork.isConnected
        }

        @JvmStatic
        fun measureDownloadSpeed(listenerMain: GeneralHolder, inputStream: InputStream, callback: SpeedTestCallback) {
            val realtimeSpeed = listenerMain.second as Handler
            val buffer = ByteArray(4096)
            var timeStart = System.currentTimeMillis()
            try {
                // count starts at 1 and grows by one per posted sample, so at most 19 speed
                // updates are posted before it reaches 20.
                var count = 1L
                while (true) {
                    // Reset after each sample, so each speed covers only its own interval's bytes.
                    var totalBytesRead = 0L
                    while (true) {
                        val bytesRead = inputStream.read(buffer)
                        if (bytesRead != -1) {
                            val timeStop = System.currentTimeMillis()
                            totalBytesRead += bytesRead.toLong()
                            // Reading goes on until more than half a second has passed since the
                            // interval began.
                            if (timeStop - timeStart <= 500L) {
                                continue
                            }
                            // Megabits read during the last interval, rounded to two decimals
                            val decimalFormat: NumberFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                            // Bytes to megabits per second of the interval: 1,250,000 bytes in
                            // one second give 10.0.
                            val physicsSpeed = totalBytesRead * 8.0 / 1E06 / ((timeStop - timeStart) / 1000.0)
                            var speed: Double
                            try {
                                speed = decimalFormat.format(physicsSpeed).toDouble()
                            } catch (e: NumberFormatException) {
                                speed = Random().nextInt(15).toDouble()
                                e.printStackTrace()
                            }
                            realtimeSpeed.post(SpeedUpdateTask(callback, speed))
                            count += 1L
                            // Below 20, the next interval starts at this sample's end time and
                            // reading resumes; at 20, control falls through to the finish post.
                            if (count != 20L) {
                                timeStart = timeStop
                                break
                            }
                        }
                        // Reached both at end of stream and on the twentieth count; it posts
                        // completion to the main thread, then closes the stream.
                        realtimeSpeed.post(SpeedFinishedTask(callback, 0))
                        inputStream.close()
                        return
                    }
                }
            } catch (e: Exception) {
                e.toString()
                // A failure while closing is swallowed, so the error report is still posted.
                runCatching { inputStream.close() }
                // Reported with or without a network: a dropped connection ends the test too.
                realtimeSpeed.post(ErrorReportTask(2, callback, e))
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun countChunks(dataLength: Int, chunkSize: Int): Int {
            var chunks = 0
            var curChunkSize = 0

            // Counts one unit at a time: for dataLength 5 and chunkSize 2, the counter fills at
            // units 2 and 4, giving 2, and the check after the loop does not add the one leftover
            // unit.
            for (i in 0 until dataLength) {
                curChunkSize++
                if (curChunkSize == chunkSize) {
                    chunks++
                    curChunkSize = 0
                } else if (curChunkSize > chunkSize) {
                    chunks++
                    curChunkSize = 1
                }
            }

            if (curChunkSize + 1 > chunkSize) {
                chunks++
            }

            return chunks
        }
    }

    /**
     * Stores the values as given; the caller must pass objects that match the chosen kind.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 3, from getInstance: the HTTP client and the main-thread Handler.
     */
    constructor(marker: Byte, loadType: Int) {
        kind = loadType
        // All three timeouts are ten seconds.
        val builder = OkHttpClient().newBuilder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(10L, unit)
        builder.readTimeout(10L, unit)
        builder.writeTimeout(10L, unit)
        first = builder.build()
        second = Handler(Looper.getMainLooper())
    }

    // ===== Methods =====

    /** Kind 3: the HTTP client the speed test sends its requests with. */
    val factory: OkHttpClient
        get() = first as OkHttpClient

    /** Kind 8: the toolbar of the test-notification screen. */
    val toolbar: Any?
        get() = second

    /**
     * Kind 3: downloads url and hands the body to measureDownloadSpeed, which posts the speed
     * samples to callback on the main thread. A failed request is posted as an error.
     */
    fun enqueueRequest(url: String, callback: SpeedTestCallback) {
        val request = Request.Builder().url(url).build()
        // OkHttp runs this callback on a worker thread, so the blocking reads in
        // measureDownloadSpeed stay off the main thread, and results reach callback only through
        // the Handler.
        factory.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                (second as Handler).post(ErrorReportTask(2, callback, e))
            }

            override fun onResponse(call: Call, response: Response) {
                measureDownloadSpeed(this@GeneralHolder, response.body!!.byteStream(), callback)
            }
        })
    }

    /**
     * Valid only when first holds the layout root.
     */
    override fun getRoot(): View =
        first as LinearLayout

    /**
     * Any item change makes the fragment in first collect its state again; the index and item are
     * ignored.
     */
    override fun onItemChanged(i1: Int, e_: SimilarItemBean) {
        (first as SimilarInfoFragment).collectState()
    }

    override fun onImageSelected(path: String) {
        val fragment = first as SimilarInfoFragment
        fragment.previewShown = true
        val request = (fragment.requestManager.value as RequestManager).asDrawable()
            .load(path)
        // second must hold the fragment's binding: Glide loads into its previewImage and its
        // previewOverlay is made visible.
        val binding = second as SimilarInfoBinding
        request.into(binding.previewImage)
        val overlay = binding.previewOverlay
        overlay.visibility = View.VISIBLE
        App.instance
        // The zoom-in animation starts on the overlay after it has been made visible.
        val animation: Animation = AnimationUtils.loadAnimation(AppEventsSettings.appContext, R.anim.preview_zoom_in)
        overlay.startAnimation(animation)
    }
}
