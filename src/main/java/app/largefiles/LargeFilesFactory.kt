/*
 * Builds objects for the large-files fragment on demand, chosen by kind: a DeleteDialogFragment
 * wired with callbacks, the list adapter, or a BackPressCallback.
 */
package app.largefiles

import app.dialogs.DeleteDialogFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment

class LargeFilesFactory(private val fragment: LargeFilesFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val d = DeleteDialogFragment()
                // Confirm gets CLEAR_SELECTION, whose call only returns Unit; cancel gets
                // LargeFilesListUpdater kind 0, which rebuilds the selection, dismisses the dialog
                // and navigates.
                @Suppress("UNCHECKED_CAST")
                d.onConfirmCallback = LargeFilesFilter.CLEAR_SELECTION as ((DeleteDialogFragment) -> Unit)?
                @Suppress("UNCHECKED_CAST")
                d.onCancelCallback = LargeFilesListUpdater(fragment, 0) as ((DeleteDialogFragment) -> Unit)?
                return d
            }
            1 -> {
                val context = fragment.context
                // Returns null when the fragment has no context.
                return context?.let { LargeFilesAdapter(it) }
            }
            else -> {
                return BackPressCallback(fragment, 0)
            }
        }
    }
}
