/*
 * Starts a test run. It gives the run a fresh guid, which SpeedTestUploadCoroutine later sends
 * with its upload, and turns result handling back on through shouldContinue. It then asks the
 * system for a network, with events reported to NetworkStateListener type 2.
 */
package app.speedtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.battery.GeneralHolder
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import java.util.UUID
import app.network.NetworkStateListener

class SpeedTestStartCoroutine(
    val fragment: SpeedTestFragment
) {

    suspend fun run() {
        val requestId = UUID.randomUUID().toString()
        fragment.guid = requestId
        fragment.shouldContinue = true
        GeneralHolder.appContext = fragment.context
        try {
            // A null context makes the cast fail; like any other exception here, it leads to the
            // error dialog only when it carries a message.
            val cm = fragment.context
                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.requestNetwork(
                NetworkRequest.Builder().build(),
                NetworkStateListener(fragment, 2)
            )
        } catch (ex: Exception) {
            ex.message?.let {
                fragment.showErrorDialog()
            }
        }
    }
}
