package app.device.battery

import android.view.View
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import kotlinx.coroutines.delay

suspend fun DeviceCleanFragment.deviceCleanLoadingCoroutine() {
        // Active state: show loading overlay
        binding?.animation?.visibility = View.GONE
        // The overlay appears only if its view exists; text and animation become INVISIBLE so they
        // keep their layout space.
        binding?.adLoading?.let {
            it.visibility = View.VISIBLE
            binding?.text?.visibility = View.INVISIBLE
            binding?.animation?.visibility = View.INVISIBLE
            it.showLoading()
        }
        // The overlay stays 1.7 s, then is taken out of layout with GONE.
        delay(1700)
        binding?.adLoading?.let {
            it.visibility = View.INVISIBLE
            it.visibility = View.GONE
        }
}
