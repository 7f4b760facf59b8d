/*
 * Waits 300 ms, then navigates to action_to_result through canNavigate; if no NavController is
 * found, nothing happens.
 */
package app.device.battery

import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import kotlinx.coroutines.delay

suspend fun DeviceCleanFragment.deviceCleanDelayedNavigation() {
    delay(300)
    NavigationHelper.findNavController(this)?.canNavigate(R.id.action_to_result)
}
