package app.network

import app.media.picker.MultiListenerAdapter
import analytics.event.EventPipeline
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.lifecycleScope
import androidx.work.s_2
import binding.ClockGuideBinding
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import speedtest.NetworkAvailableTask
import speedtest.NetworkLostTask
import tracker.NetworkTracker

// requestCode selects which owner this callback serves: 0 analytics, 1 network tracker, 2 speed test screen.
class NetworkStateListener(@JvmField val context: Any, @JvmField val requestCode: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * requestCode 1 gets only the base onAvailable call.
     */
    override fun onAvailable(network: Network) {
        when (requestCode) {
            // A null listener is ignored. Otherwise isOffline is cleared before flush runs.
            0 -> {
                ((context as ClockGuideBinding).listener as MultiListenerAdapter?)?.let { adaptor ->
                    val target: EventPipeline = adaptor.target as EventPipeline

                    target.logger.debug("AndroidNetworkListener, onNetworkAvailable.")
                    target.config.isOffline = false
                    target.flush()
                }
            }
            2 -> {
                super.onAvailable(network)
                val fragment: SpeedTestFragment = context as SpeedTestFragment
                // Network callbacks arrive off the main thread. The task runs on Dispatchers.Main
                // in the fragment's lifecycleScope, so it is cancelled with that lifecycle.
                fragment.lifecycleScope.launch(Dispatchers.Main, block = NetworkAvailableTask(fragment, null) as (suspend CoroutineScope.() -> Unit))
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (requestCode) {
            0 -> {
                ((context as ClockGuideBinding).listener as MultiListenerAdapter?)?.let { adaptor ->
                    val target: EventPipeline = adaptor.target as EventPipeline

                    target.logger.debug("AndroidNetworkListener, onNetworkUnavailable.")
                    // Going offline only sets the flag; nothing is flushed.
                    target.config.isOffline = true
                }
            }
            1 -> {
                // s_2.e().c() runs before the state is re-read.
                s_2.e().c()
                val instance: NetworkTracker = context as NetworkTracker
                // Both a lost network and changed capabilities re-read the current state and push
                // it to the tracker.
                instance.updateState(instance.readState())
            }
            else -> {
                // Every requestCode other than 0 or 1 reaches this branch and is cast to
                // SpeedTestFragment.
                super.onLost(network)
                val fragment: SpeedTestFragment = context as SpeedTestFragment
                fragment.lifecycleScope.launch(Dispatchers.Main, block = NetworkLostTask(fragment, null) as (suspend CoroutineScope.() -> Unit))
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {

        when (requestCode) {
            1 -> {
                s_2.e().c()
                val instance: NetworkTracker = context as NetworkTracker
                instance.updateState(instance.readState())
            }
            else -> {
                super.onCapabilitiesChanged(network, capabilities)
            }
        }
    }

}
