/*
 * Waits 300 milliseconds, then asks the nav controller whether it can reach the main screen. That
 * answer, or null when no controller is found, is returned.
 */
package app.boost.scan

import app.util.canNavigate
import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import kotlinx.coroutines.delay

internal suspend fun toastAfterDelayContinuation(fragment: PhoneBoostScanFragment) = with(fragment) {
    delay(300)
    NavigationHelper.findNavController(fragment)?.canNavigate(R.id.mainFragment)
}
