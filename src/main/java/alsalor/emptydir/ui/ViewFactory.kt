/*
 * Supplier whose result depends on kind. It gives a delete dialog wired with callbacks, runs a
 * pass that syncs select-all and the header image with the rows' checked states, builds a new
 * EmptyDirAdapter, or gives a back-press callback.
 */
package alsalor.emptydir.ui

import app.dialogs.DeleteDialogFragment
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.empty.FCEmptyDirFragment

class ViewFactory(
    val fragment: FCEmptyDirFragment,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke() = when (kind) {
        0 -> DeleteDialogFragment().apply {
            onConfirm = NoOpConsumer
            // Confirming does nothing, while cancelling runs the kind-0 observer, which dismisses
            // the dialog and records the selection.
            onCancel = EmptyDirListObserver(fragment, 0)
        }

        1 -> Unit.apply {
            var allChecked = true
            var someChecked = false
            (fragment.adapter.currentList.map {
                // On an empty list allChecked stays true and someChecked stays false, so selectAll
                // becomes true and the full-check image shows.
                allChecked = allChecked && it.isChecked
                someChecked = someChecked || it.isChecked
            })
            fragment.selectAll = allChecked
            when {
                allChecked -> fragment.binding?.androidComponentLazy?.setImageResource(R.drawable.sc)
                // sct marks a partial selection, for example 2 of 5 rows checked.
                someChecked -> fragment.binding?.androidComponentLazy?.setImageResource(R.drawable.sct)
                else -> fragment.binding?.androidComponentLazy?.setImageResource(R.drawable.c)
            }
            fragment.updateUi(fragment.adapter.currentList)
        }

        2 -> EmptyDirAdapter(fragment)

        else -> BackPressCallback(fragment, 24)
    }
}
