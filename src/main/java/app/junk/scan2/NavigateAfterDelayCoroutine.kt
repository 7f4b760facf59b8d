package app.junk.scan2

import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper
import app.util.navigateSafely

/**
 * Waits 300 ms, then navigates to mainFragment when a nav controller is found. The lifecycle scope
 * cancels the wait, and so the navigation, if the fragment's lifecycle ends first.
 */
fun JunkCleanFragment.navigateAfterDelay()= lifecycleScope.launch {
        delay(300)
        NavigationHelper.findNavController(this@navigateAfterDelay)?.navigateSafely(R.id.mainFragment)
}
