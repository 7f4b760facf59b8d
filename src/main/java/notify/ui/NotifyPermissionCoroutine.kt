package notify.ui

import app.dialogs.RateDialogFragment
import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Confirmed leave dialog of the collected-notifications page (DispatchingLambda case 19): closes the
 * dialog and goes back home, as the page does when nothing is listed.
 */
class NotifyPermissionCoroutine(
    private val dialog: RateDialogFragment,
    private val fragment: NotifyFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.dismissSafely()
        NavigationHelper.findNavController(fragment)?.canNavigate(R.id.mainFragment)
    }
}
