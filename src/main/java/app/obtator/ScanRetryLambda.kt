/*
 * Handles the rate dialog's result. Code 1 only dismisses the dialog, code 2 also navigates to the
 * main fragment, and any other code is ignored.
 */
package app.obtator

import app.dialogs.RateDialogFragment
import app.navigation.NavigationHelper
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R

object ScanRetryLambda : (RateDialogFragment, Int) -> Unit {
    override fun invoke(dlg: RateDialogFragment, which: Int) {
        when (which) {
            1 -> dlg.dismissSafely()
            2 -> { dlg.dismissSafely(); NavigationHelper.findNavController(dlg)?.canNavigate(R.id.mainFragment) }
        }
    }
}
