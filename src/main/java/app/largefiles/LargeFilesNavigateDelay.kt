/*
 * Coroutine body that waits 300 ms, then navigates to R.id.mainFragment only if a NavController is
 * still found for the fragment.
 */
package app.largefiles

import androidx.navigation.NavController
import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LargeFilesNavigateDelay(val fragment: LargeFilesFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the scope during the wait skips the navigation.
        delay(300L)
        val findNavController: NavController? = NavigationHelper.findNavController(fragment)
        if (findNavController != null) {
            // Pops back to the home destination.
            findNavController.canNavigate(R.id.mainFragment)
        }
    }
}
