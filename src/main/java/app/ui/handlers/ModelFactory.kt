/*
 * Creates a new StoragePermissionDialogFragment on each call, as a no-argument function object.
 */
package app.ui.handlers

import app.dialogs.StoragePermissionDialogFragment

class ModelFactory : Function0<StoragePermissionDialogFragment> {
    override fun invoke(): StoragePermissionDialogFragment {
        return StoragePermissionDialogFragment()
    }
}
