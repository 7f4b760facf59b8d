package app.boost.scan

import app.navigation.NavigationHelper
import app.util.navigateIfNotAtDestination
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment

internal suspend fun PhoneBoostClean_toastAndNavigate(fragment: PhoneBoostCleanFragment) {
    // Waits 300 ms, then navigates only if a NavController is found and the destination differs.
    kotlinx.coroutines.delay(300)
    val navController: androidx.navigation.NavController? = NavigationHelper.findNavController(fragment)
    if (navController != null) {
        navigateIfNotAtDestination(navController, com.alterel.junk.cleaner.dradavo.R.id.scannedAppsFragment1)
    }
}
