/*
 * Dialog callback that ignores its DeleteDialogFragment argument and does nothing.
 */
package alsalor.emptydir.ui

import app.dialogs.DeleteDialogFragment

object NoOpConsumer : Function1<DeleteDialogFragment, Unit> {
    override fun invoke(p1: DeleteDialogFragment) {
        return
    }
}
