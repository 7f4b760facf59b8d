/*
 * Makes the Lottie view visible 500 ms after the call, if the binding still exists.
 */
package app.device.battery

import android.view.View
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import kotlinx.coroutines.delay

suspend fun DeviceCleanFragment.deviceCleanShowAnimation() {
        delay(500)
        binding?.lottieView?.visibility = View.VISIBLE
}
