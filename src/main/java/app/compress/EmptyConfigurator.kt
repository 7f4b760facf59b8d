/*
 * A no-op callback that takes a delete dialog and ignores it.
 */
package app.compress

import app.dialogs.DeleteDialogFragment

object EmptyConfigurator : (DeleteDialogFragment) -> Unit {
  override fun invoke(dialog: DeleteDialogFragment) {}
}
