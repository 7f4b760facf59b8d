/*
 * Runs the upload stage. After setting stage 2 and pausing 1.1 s, it posts a multipart body to the
 * test server through the shared OkHttp client. SpeedTestProgressCallback type 1 receives the
 * readings and, on the final -1, stores uploadSpeed. Nothing is sent if the fragment no longer has
 * a binding.
 */
package app.speedtest

import app.battery.GeneralHolder
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import http.UploadResponseCallback
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import upload.ProgressRequestBody
import java.util.ArrayList
import java.util.UUID

class SpeedTestUploadCoroutine(private val fragment: SpeedTestFragment) {
    suspend fun run() {
        fragment.updateStage(2)
        delay(1100)
        val binding = fragment.binding
        if (binding != null) {
            binding.statusText.text = fragment.getString(R.string.uploading)
            SpeedTestFragment.startBlink(binding.uploadIcon)
            val uUID = UUID.randomUUID().toString()
            // The URL has the form <baseUrl>upload?<random UUID>&guid=<run guid>. The fresh UUID
            // makes each upload URL different, and the guid ties the upload to the run started in
            // SpeedTestStartCoroutine.
            val stringBuilder = StringBuilder().apply {
                append(fragment.baseUrl)
                append("upload?")
                append(uUID)
                append("&guid=")
                append(fragment.guid)
            }
            // Readings collected in this list are averaged by the callback when the stage ends.
            val arrayList = ArrayList<Double>()
            val speedTestClient = GeneralHolder.getInstance()
            val callback = SpeedTestProgressCallback(fragment, binding, arrayList, 1)
            // the request body reports the upload progress to the callback
            val requestBody = ProgressRequestBody(speedTestClient, callback)
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.MIXED)
                .addPart(requestBody)
                .build()
            val request = Request.Builder()
                .url(stringBuilder.toString())
                .addHeader("Content-Type", "application/octet-stream")
                .addHeader("Content-Length", 25000000L.toString())
                .post(multipartBody)
                .build()
            (speedTestClient.factory as OkHttpClient).newCall(request)
                .enqueue(UploadResponseCallback(2, speedTestClient, callback, false))
        }
    }
}
