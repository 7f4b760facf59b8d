package app.dradavo.similar

import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import app.adapter.SimilarInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks or unchecks every group. With updateUI all children follow, otherwise
 * the first child of each group stays unchecked. Then refreshes the adapter on
 * the main thread and collects the state.
 */
suspend fun selectAllItemsCoroutine(fragment: SimilarInfoFragment, checked: Boolean, updateUI: Boolean) {
    val adapter = fragment.adapter
    if (adapter != null) {
        for (i in 0 until adapter.items.size) {
            val group = adapter.items[i] as SimilarInfoBean
            group.isChecked = checked

            if (!updateUI) {
                // Auto-clean: keep first child unchecked
                var j = 0
                for (child in group.items) {
                    // Index 0 always stays unchecked, so each group keeps one file; a group with
                    // one child gets nothing selected.
                    if (j != 0) {
                        child.isChecked = checked
                    } else {
                        child.isChecked = false
                    }
                    j++
                }
                // Set once per group, so with an empty list isAutoCleaning is left unchanged.
                fragment.isAutoCleaning = false
            } else {
                for (child in group.items) {
                    child.isChecked = checked
                }
                fragment.isAutoCleaning = checked
            }
        }
        // Callers launch this on IO, so the adapter refresh switches to Main.
        withContext(Dispatchers.Main) {
            adapter.notifyDataSetChanged()
        }
        // Runs after the refresh has finished, back on the caller's dispatcher.
        fragment.collectState()
    }
}
