/*
 * Callbacks for the large-files screen, chosen by kind. Kind 0 runs after the delete dialog: it
 * rebuilds viewModel.selectedVideos from the selected entries of PendingTasks.tasks, dismisses the
 * dialog and navigates. Any other kind takes the scanned file list and switches between the empty
 * view and the content. It keeps only header and always-visible entries in fragment.fileItems,
 * adds the full list to PendingTasks.tasks, submits the list, refreshes the clean button and logs
 * analytics. A failure in either of the first two stages returns before the later ones run.
 */
package app.largefiles

import android.view.View
import app.dialogs.DeleteDialogFragment
import app.junk.scan.MediaFile
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment

class LargeFilesListUpdater(private val fragment: LargeFilesFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val list: List<MediaFile>? = v as? List<MediaFile>
        when (kind) {
            0 -> {
                val dialog = v as DeleteDialogFragment
                fragment.viewModel.selectedVideos.clear()
                val viewModel = fragment.viewModel
                val items = PendingTasks.tasks
                val selected = ArrayList<MediaFile>()
                for (item in items) {
                    if (item.isSelected) {
                        selected.add(item)
                    }
                }
                viewModel.selectedVideos.addAll(selected)
                dialog.dismissSafely()
                NavigationHelper.findNavController(fragment)?.navigateSafely(2131363713, null)
                return Unit
            }
            else -> {
                val fileItems = fragment.fileItems
                try {
                    val binding = fragment.binding
                    // A null or empty list shows noDataView and hides contentLayout; with no
                    // binding, the visibility step is skipped.
                    if (list != null && list.isNotEmpty()) {
                        if (binding != null) {
                            binding.noDataView.visibility = View.GONE
                            binding.contentLayout.visibility = View.VISIBLE
                        }
                    } else {
                        if (binding != null) {
                            binding.noDataView.visibility = View.VISIBLE
                            binding.contentLayout.visibility = View.GONE
                        }
                    }
                } catch (é: Exception) {
                    return Unit
                }
                try {
                    if (list != null && list.isNotEmpty()) {
                        // fileItems receives the whole list and then loses every non-header,
                        // non-always-visible entry, while PendingTasks.tasks keeps all of them;
                        // the clean click counts its selections from PendingTasks.tasks.
                        fileItems.addAll(list)
                        @Suppress("UNCHECKED_CAST")
                        fileItems.removeAll(LargeFilesFilter.UNLOCKED_FILTER as (MediaFile) -> Boolean)
                        // Only headers are shown, so each starts closed (the first too, which the scan
                        // marks open): the first tap on a header opens it.
                        fileItems.forEach { it.isCollapsed = true }
                        PendingTasks.tasks.addAll(list)
                        // With no adapter, which happens when the fragment had no context, nothing
                        // is submitted.
                        fragment.adapterLazy.value?.submitList(fileItems)
                    }
                    // Runs for an empty list too, so the clean button is refreshed either way.
                    LargeFilesFragment.updateCleanButton(fragment)
                } catch (é: Exception) {
                    return Unit
                }
                // Errors while logging are ignored, since the list is already shown by then.
                try {
                    // The counts run over fileItems after filtering, so they cover only the
                    // entries still listed.
                    var index = 0
                    var recommendedCount = 0
                    var unusedCount = 0
                    val iterator = fileItems.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val parts = item.name.split(".")
                        val lastIndex = parts.size - 1
                        // Only the first 30 files are reported individually
                        if (index < 30) {
                            AnalyticsLogger.logEvent2("LAR_MID_FILE", "suffix" to parts[lastIndex])
                            AnalyticsLogger.logEvent2("LAR_MID_MB", "size" to AnalyticsLogger.largeSizeBucket(item.size))
                        }
                        // With 45 entries, 30 pairs of file and size events are sent, but both
                        // counters below still see all 45.
                        if (AppUtils.isInstallerPackage(item.name)) {
                            recommendedCount++
                        }
                        if (AppUtils.isFileOld(item.path)) {
                            unusedCount++
                        }
                        index++
                    }
                    // Counts of zero are not logged.
                    if (fileItems.size != 0) {
                        AnalyticsLogger.logEvent2("LAR_MID_NUM", "Value_int" to fileItems.size)
                    }
                    if (recommendedCount != 0) {
                        AnalyticsLogger.logEvent2("LAR_MID_RECOM", "Value_int" to recommendedCount)
                    }
                    if (unusedCount != 0) {
                        AnalyticsLogger.logEvent2("LAR_MID_UNUSED", "Value_int" to unusedCount)
                    }
                } catch (é: Exception) {
                }
                return Unit
            }
        }
    }
}
