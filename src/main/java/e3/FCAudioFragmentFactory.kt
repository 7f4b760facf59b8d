/*
 * Acts as a zero-argument function whose result depends on type. Type 0 builds a delete dialog
 * wired to CancelAction and FCAudioAction(fragment, 0), and type 1 refreshes the selection from
 * the adapter list and returns Unit. Type 2 makes a FileAdapter, and any other value makes a
 * BackPressCallback with 22.
 */
package e3

import app.dialogs.DeleteDialogFragment
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment

class FCAudioFragmentFactory(private val fragment: FCAudioFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val dialog = DeleteDialogFragment()
                dialog.onConfirm = CancelAction
                dialog.onCancel = FCAudioAction(fragment, 0)
                dialog
            }
            1 -> {
                fragment.updateSelection(fragment.adapter.currentList)
                Unit
            }
            2 -> FileAdapter(fragment)
            else -> BackPressCallback(fragment, 22)
        }
    }
}
