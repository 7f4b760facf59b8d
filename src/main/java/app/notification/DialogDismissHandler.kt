/*
 * Handles the button choices of the rating dialog.
 */
package app.notification

import androidx.lifecycle.lifecycleScope
import app.dialogs.RateDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object DialogDismissHandler: (RateDialogFragment, Int) -> Unit
{
    override fun invoke(dialog: RateDialogFragment, which: Int)
    {
        // Choice 1 only dismisses; choice 2 also runs NavigationTask; other values are ignored.
        when (which)
        {
            1 ->
            {
                dialog.dismiss()
            }
            2 ->
            {
                dialog.dismiss()

                // The task runs in the dialog's own lifecycleScope, so it is cancelled along with
                // that lifecycle; the dialog is dismissed before the launch.
                dialog.lifecycleScope.launch(block = NavigationTask(dialog, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
