/*
 * Waits 300 ms, then looks up the scanning fragment's nav controller and passes a fixed id to
 * canNavigate; if no controller is found, nothing happens.
 */
package app.dradavo.similar

import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment
import kotlinx.coroutines.delay

class ScanDelayHideJob(private val fragment: SimilarScanningFragment) {

    suspend fun run() {
        delay(300)
        val navController = NavigationHelper.findNavController(fragment)
        navController?.canNavigate(2131363609)
    }
}
