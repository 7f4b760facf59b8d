/*
 * Sets the Lottie view's visibility from isPendingStart, waits on adLoader.awaitShow, opens the
 * result page, then hides the Lottie view.
 */
package app.device.battery

import android.view.View
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment

suspend fun DeviceCleanFragment.deviceCleanVisibilityCoroutine() {
        if (isPendingStart) {
            binding?.lottieView?.visibility = View.VISIBLE
        } else {
            binding?.lottieView?.visibility = View.GONE
        }
        adLoader.awaitShow()
        // The result page opens only after awaitShow returns.
        openResultPage()
        binding?.lottieView?.visibility = View.GONE
}
