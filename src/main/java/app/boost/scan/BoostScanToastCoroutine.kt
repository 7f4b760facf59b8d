/*
 * After 300 ms, returns from the boost scan screen to the main screen, but only when a nav
 * controller is found.
 */
package app.boost.scan

import app.navigation.NavigationHelper
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment

internal suspend fun BoostScan_toastAndNavigate(fragment: BoostScannedFragment) {
    kotlinx.coroutines.delay(300)
    val navController: androidx.navigation.NavController? = NavigationHelper.findNavController(fragment)
    if (navController != null) {
        // Skips navigating when mainFragment is already current; a null current destination still
        // navigates.
        if (navController.currentDestination?.id != com.alterel.junk.cleaner.dradavo.R.id.mainFragment) {
            navController.navigateSafely(com.alterel.junk.cleaner.dradavo.R.id.mainFragment)
        }
    }
}
