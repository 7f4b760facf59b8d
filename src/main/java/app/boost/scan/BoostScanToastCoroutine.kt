package app.boost.scan

import app.navigation.NavigationHelper
import app.util.navigateIfNotAtDestination
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment

private suspend fun BoostScan_toastAndNavigate(fragment: BoostScannedFragment) {
    // Waits 300 ms before navigating; nothing happens if no NavController is found.
    kotlinx.coroutines.delay(300)
    val navController: androidx.navigation.NavController? = NavigationHelper.findNavController(fragment)
    if (navController != null) {
        navigateIfNotAtDestination(navController, com.alterel.junk.cleaner.dradavo.R.id.scannedAppsFragment1)
    }
}
