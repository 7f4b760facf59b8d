package app.junk.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.largefiles.PendingTasks
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment

/**
 * Group check of a header row: every file of the header's group takes the new check state, the
 * list redraws and the clean button follows. Action 2 is the large-files list, where position
 * indexes the fragment's fileItems.
 */
class ItemSelectedLambda(
    private val action: Int,
    private val fragment: Fragment,
    private val adapter: ListAdapter<*, *>
) : (Boolean, String, Int) -> Unit {

    override fun invoke(isChecked: Boolean, path: String, position: Int) {
        val current = fragment as LargeFilesFragment
        try {
            val header = current.fileItems[position]
            PendingTasks.tasks.filter { it.category == header.category && !it.isHeader }
                .forEach { it.isSelected = isChecked }
            adapter.notifyDataSetChanged()
            LargeFilesFragment.updateCleanButton(current)
        } catch (_: Exception) {
        }
    }
}
