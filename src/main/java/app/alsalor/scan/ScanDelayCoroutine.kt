/*
 * After a 300 ms pause, finds the fragment's NavController and, if there is one, passes a fixed
 * destination id to canNavigate; nothing is done with any result.
 */
package app.alsalor.scan

import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.delay
import app.navigation.NavigationHelper

suspend fun scanDelayCoroutine(fragment: AlsaLorScanFragment) {
    delay(300L)
    val navController=NavigationHelper.findNavController(fragment)
    if (navController != null) {
        navController.canNavigate(2131363609)
    }
}
