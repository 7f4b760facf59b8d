/*
 * Waits 300 ms, then looks up the fragment's NavController and, if one is found, passes
 * R.id.mainFragment to the canNavigate extension. When no controller is found, nothing happens.
 */
package app.largefiles

import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Navigates on after a short delay.
class ToastDelayCoroutine(
    private val fragment: LargeFilesDeleteFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        val navController = NavigationHelper.findNavController(fragment)
        if (navController != null) {
            navController.canNavigate(R.id.mainFragment)
        }
    }
}
