package app.junk.scan2

import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 300ms, then navigates to destination 2131363609 if a NavController is found.
 */
fun delayedNavigateCoroutine(fragment: JunkScanFragment): suspend CoroutineScope.() -> Unit = {
    delay(300)
    NavigationHelper.findNavController(fragment)?.canNavigate(2131363609)
}
