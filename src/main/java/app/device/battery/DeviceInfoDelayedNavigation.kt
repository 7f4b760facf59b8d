/*
 * Waits 300 ms, then navigates the scan fragment to action_to_result through canNavigate, and does
 * nothing if no NavController is found.
 */
package app.device.battery

import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment
import kotlinx.coroutines.delay

suspend fun DeviceInfoScanFragment.deviceInfoDelayedNavigation() {
    delay(300)
    NavigationHelper.findNavController(this)?.canNavigate(R.id.action_to_result)
}
