package e3

import app.dialogs.DeleteDialogFragment

/** The delete dialog's cancel-side callback on the list page: nothing more to do. */
object CancelAction : (DeleteDialogFragment) -> Unit {
    override fun invoke(dialog: DeleteDialogFragment) {
    }
}
