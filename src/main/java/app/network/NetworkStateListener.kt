/*
 * Forwards connectivity changes from ConnectivityManager to the speed test fragment held in
 * context. On availability and on loss it calls the base method first, then launches
 * NetworkAvailableTask or NetworkLostTask in the fragment's lifecycleScope on the main dispatcher.
 * That work is therefore cancelled when the fragment's lifecycle is destroyed. Capability changes
 * reach only the base method.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import speedtest.NetworkAvailableTask
import speedtest.NetworkLostTask

// Network callback of the speed test screen (requestCode 2).
class NetworkStateListener(@JvmField val context: Any, @JvmField val requestCode: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * Any requestCode other than 2 gets only the base onAvailable call.
     */
    override fun onAvailable(network: Network) {
        when (requestCode) {
            2 -> {
                super.onAvailable(network)
                val fragment: SpeedTestFragment = context as SpeedTestFragment
                // Each task is built with the fragment and a null second argument, then cast to a
                // suspend block so that launch can run it on the main thread.
                fragment.lifecycleScope.launch(Dispatchers.Main, block = NetworkAvailableTask(fragment, null) as (suspend CoroutineScope.() -> Unit))
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: Network) {
        when (requestCode) {
            else -> {
                // Every requestCode reaches this branch and is cast to SpeedTestFragment.
                super.onLost(network)
                val fragment: SpeedTestFragment = context as SpeedTestFragment
                fragment.lifecycleScope.launch(Dispatchers.Main, block = NetworkLostTask(fragment, null) as (suspend CoroutineScope.() -> Unit))
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {

        when (requestCode) {
            else -> {
                super.onCapabilitiesChanged(network, capabilities)
            }
        }
    }

}
