/*
 * Applies a single-row check change for one of three screens, chosen by action: 0 is the download
 * list, 1 the junk scan list and any other value the large files list. Each branch writes
 * isChecked into that screen's shared list at the given position. It then redraws the adapter and
 * refreshes the screen's buttons or selection state. The third Int is ignored, and exceptions
 * inside each try are swallowed.
 */
package app.junk.ui

import androidx.recyclerview.widget.ListAdapter
import androidx.fragment.app.Fragment
import app.junk.scan.MediaFile
import app.junk.scan2.JunkAdapter
import app.junk.scan2.JunkCategory
import app.junk.scan2.JunkInfo
import app.junk.scan2.SizeBucket
import app.junk.scan2.FileCategory
import app.largefiles.LargeFilesAdapter
import app.largefiles.PendingTasks
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment

class SelectionChangeLambda(
    private val action: Int,
    private val fragment: Fragment,
    private val adapter: ListAdapter<*, *>
) : (Int, Boolean, Int, Any) -> Unit {

    override fun invoke(position: Int, isChecked: Boolean, ignored: Int, type: Any) {
        when (action) {
            0 -> {
                // This cast sits outside the try, so an argument of the wrong type throws to the
                // caller.
                type as FileCategory
                try {
                    // position indexes DownloadFileStore.files directly, so it has to follow that
                    // list's order.
                    DownloadFileStore.files[position].isChecked = isChecked
                    (adapter as FileAdapter).notifyDataSetChanged()
                    FCDownloadFragment.updateButtonState(fragment as FCDownloadFragment)
                } catch (_: Exception) {
                }
            }

            1 -> {
                type as JunkCategory
                try {
                    // Here position indexes SizeBucket.entries in declared order, so 0 is the
                    // first declared bucket rather than a file.
                    SizeBucket.entries[position].isChecked = isChecked
                    (adapter as JunkAdapter).notifyDataSetChanged()
                    (fragment as JunkScanFragment).updateSelectionState()
                } catch (_: Exception) {
                }
            }

            else -> {
                type as FileCategory
                try {
                    (PendingTasks.tasks[position] as MediaFile).isChecked = isChecked
                    (adapter as LargeFilesAdapter).notifyDataSetChanged()
                    LargeFilesFragment.updateCleanButton(fragment as LargeFilesFragment)
                } catch (_: Exception) {
                }
            }
        }
    }
}
