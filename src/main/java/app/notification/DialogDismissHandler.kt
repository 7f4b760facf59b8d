package app.notification

import androidx.lifecycle.lifecycleScope
import app.dialogs.RateDialogFragment
import kotlinx.coroutines.launch

object DialogDismissHandler: (RateDialogFragment, Int) -> Unit
{
    override fun invoke(dialog: RateDialogFragment, which: Int)
    {
        // Choice 1 only dismisses; choice 2 also runs DismissTask; other values are ignored.
        when (which)
        {
            1 ->
            {
                dialog.dismiss()
            }
            2 ->
            {
                dialog.dismiss()

                dialog.lifecycleScope.launch {
                    DismissTask(dialog).run()
                }
            }
        }
    }
}
