/*
 * Singleton function object that dismisses any StoragePermissionDialogFragment it is invoked with,
 * through dismissSafely.
 */
package app.util

import app.dialogs.StoragePermissionDialogFragment

class ProviderConfigurer private constructor() : (StoragePermissionDialogFragment) -> Unit {
    companion object {
        val instance = ProviderConfigurer()
    }

    override fun invoke(p1: StoragePermissionDialogFragment) {
        p1.dismissSafely()
    }

}
