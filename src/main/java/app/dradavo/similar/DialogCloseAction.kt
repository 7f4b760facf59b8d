package app.dradavo.similar

import app.dialogs.DeleteDialogFragment

/**
 * DeleteDialogFragment confirm callback: dismisses the dialog.
 */
object DialogCloseAction : (DeleteDialogFragment) -> Unit {
    override fun invoke(dialog: DeleteDialogFragment) {
        // Holds no state, so one shared object serves every DeleteDialogFragment.
        dialog.dismissSafely()
    }
}
