package app.device.battery

import android.view.View
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment

suspend fun DeviceCleanFragment.deviceCleanVisibilityCoroutine() {
        // The animation shows during the wait only while isPendingStart is set.
        if (isPendingStart) {
            binding?.animation?.visibility = View.VISIBLE
        } else {
            binding?.animation?.visibility = View.GONE
        }
        adLoader.awaitLoaded()
        // The result page opens only after awaitLoaded returns.
        openResultPage()
        binding?.animation?.visibility = View.GONE
}
