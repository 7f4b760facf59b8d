/*
 * A DeleteDialogFragment callback that ignores its argument and returns Unit.
 */
package app.alsalor.scan

import app.dialogs.DeleteDialogFragment

object NoOpLambda : Function1<DeleteDialogFragment, Unit> {
    override fun invoke(dialog: DeleteDialogFragment) {
    }
}
