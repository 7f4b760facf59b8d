package app.junk.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.largefiles.PendingTasks
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment

/**
 * Group check of a header row: every file of the header's group takes the new check state, the
 * list redraws and the clean button follows. Action 0 is the downloads list (the second argument
 * is the group's category); action 2 the large-files list, where position indexes the fragment's
 * fileItems.
 */
class ItemSelectedLambda(
    private val action: Int,
    private val fragment: Fragment,
    private val adapter: ListAdapter<*, *>
) : (Boolean, Any, Int) -> Unit {

    override fun invoke(isChecked: Boolean, key: Any, position: Int) {
        if (action == 0) {
            DownloadFileStore.files.filter { it.type == key && !it.isTitle }.forEach { it.isChecked = isChecked }
            adapter.notifyDataSetChanged()
            FCDownloadFragment.updateButtonState(fragment as FCDownloadFragment)
            return
        }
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
