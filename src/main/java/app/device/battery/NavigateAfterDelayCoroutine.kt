/*
 * Waits 300 ms, then navigates the fragment to the rate dialog through canNavigate. It does
 * nothing if no NavController is found or if the coroutine is cancelled during the delay.
 */
package app.device.battery

import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import kotlinx.coroutines.delay
import app.navigation.NavigationHelper

class NavigateAfterDelayCoroutine(private val fragment: DeviceInfoFragment) {
    suspend fun run() {
        delay(300)
        NavigationHelper.findNavController(fragment)?.canNavigate(R.id.rateDialogFragment)
    }
}
