/*
 * Confirm callback for the delete dialog that ignores the dialog and does nothing.
 */
package app.junk.ui

import app.dialogs.DeleteDialogFragment

object EmptyDialogCallback : (DeleteDialogFragment) -> Unit {
    override fun invoke(dialog: DeleteDialogFragment) {
        // nothing to do
    }
}
