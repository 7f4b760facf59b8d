/*
 * Probes the active network and stores the result in the pipeline's offline flag.
 * ConnectivityManager is queried only when the checker's online flag is set. An unset flag, a
 * wrong service type or a thrown exception all count as online; only a missing active network, or
 * one with neither Wi-Fi nor cellular transport, counts as offline.
 */
package app.network2

import analytics.event.EventPipeline
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.NetworkHolder

class ConnectivityCheckJob(
    private val pipeline: EventPipeline,
    private val holder: NetworkHolder
) {
    suspend fun run() {
        // Marks the pipeline offline when the active network has neither Wi-Fi nor cellular transport
        val state = pipeline.state
        val checker = holder.networkConnectivityChecker
        val pending = checker.pending
        val hasTransport = if (checker.online) {
            try {
                // checker.store is cast to Context; if it isn't a Context, the ClassCastException
                // is caught below and the state is treated as online.
                val connectivityManager = (checker.store as Context).getSystemService(Context.CONNECTIVITY_SERVICE)
                if (connectivityManager is ConnectivityManager) {
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val caps = connectivityManager.getNetworkCapabilities(network)
                        // Example: a network whose only transport is Ethernet yields false here,
                        // so offline becomes true.
                        caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ))
                    } else false
                } else {
                    pending.warn("Service is not an instance of ConnectivityManager. Offline mode is not supported")
                    // Treated as online when connectivity can't be checked
                    true
                }
            } catch (err: Throwable) {
                // The message and then the full stack trace both go to pending's error log before
                // the fallback to online.
                pending.error("Error checking network connectivity: ${err.message}")
                pending.error(err.stackTraceToString())
                true
            }
        } else true
        state.offline = !hasTransport
    }
}
