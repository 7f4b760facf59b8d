/*
 * Shows the ad loading overlay for 1.7 seconds with the title and Lottie view hidden, then removes
 * the overlay again.
 */
package app.device.battery

import android.view.View
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import kotlinx.coroutines.delay

suspend fun DeviceCleanFragment.deviceCleanLoadingCoroutine() {
        // Active state: show loading overlay
        binding?.lottieView?.visibility = View.GONE
        (binding?.adLoadingView as AdLoadingView?)?.let {
            it.visibility = View.VISIBLE
            (binding?.titleView as TextView?)?.visibility = View.INVISIBLE
            binding?.lottieView?.visibility = View.INVISIBLE
            it.showLoading()
        }
        // Binding is read again after the delay, so a view destroyed in the meantime is simply
        // skipped.
        delay(1700)
        binding?.adLoadingView?.let {
            it.visibility = View.INVISIBLE
            it.visibility = View.GONE
        }
}
