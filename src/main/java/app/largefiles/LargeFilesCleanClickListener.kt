/*
 * Handles two clicks on the large-files screen, chosen by kind. Kind 0 is the clean action: it
 * copies the selected entries of PendingTasks.tasks into viewModel.selectedVideos. Depending on
 * showDeleteDlg2, it then either fills in and shows the loader dialog with the count and total
 * size, or navigates straight on. In both cases it logs each selected file's extension. Any other
 * kind logs an event and shows fragment.exitDialog.
 */
package app.largefiles

import com.facebook.appevents.g_2
import android.view.View
import app.junk.scan.MediaFile
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment

class LargeFilesCleanClickListener(private val fragment: LargeFilesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                AnalyticsLogger.logEvent2("LAR_CLEAN_CLK")
                // Clearing first keeps repeated clicks from stacking duplicates in selectedVideos.
                fragment.viewModel.selectedVideos.clear()
                val viewModel = fragment.viewModel
                val items = PendingTasks.tasks
                val selected = ArrayList<MediaFile>()
                for (mediaFile in items) {
                    if (mediaFile.isSelected) {
                        selected.add(mediaFile)
                    }
                }
                viewModel.selectedVideos.addAll(selected)

                if (g_2.o().showDeleteDlg2) {
                    val count = PendingTasks.tasks.count { it.isSelected }
                    val selectedFiles = ArrayList<MediaFile>()
                    for (mediaFile in PendingTasks.tasks) {
                        if (mediaFile.isSelected) {
                            selectedFiles.add(mediaFile)
                        }
                    }
                    // Sizes are summed as a Long, so sizes 1000 and 2500 give 3500 before
                    // formatSize turns the total into text.
                    var totalSize = 0L
                    for (mediaFile in selectedFiles) {
                        totalSize += mediaFile.size
                    }
                    val m = fragment.loaderLazy
                    // Reading loaderLazy.value creates the dialog on first use, and both reads
                    // return that same instance, so the message set here belongs to the dialog
                    // shown below.
                    val dialog = m.value
                    val message = fragment.getString(2131953410, count, AppUtils.formatSize(totalSize).toString())
                    dialog.message = message
                    m.value.showDialog(fragment.parentFragmentManager)
                } else {
                    NavigationHelper.findNavController(fragment)?.navigateSafely(2131363713, null)
                }
                // The logged extension is the text after the last dot: "a.tar.gz" gives "gz", and
                // a name with no dot logs the whole name.
                for (mediaFile in fragment.viewModel.selectedVideos) {
                    val parts = mediaFile.name.split(".")
                    AnalyticsLogger.logEvent2("LAR_MID_CLK_FILE", "suffix" to parts[parts.size - 1])
                }
                return
            }
            else -> {
                AnalyticsLogger.logEvent2("LAR_MID_RT")
                fragment.exitDialog.showDialog(fragment.parentFragmentManager)
                return
            }
        }
    }
}
