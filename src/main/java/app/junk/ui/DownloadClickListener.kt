/*
 * Handles taps on the download screen, with the action code set at construction choosing the
 * behaviour. Action 0 asks the fragment's navigation controller to navigate. Any other action
 * first logs an analytics event chosen by the fragment's fromType. It then either shows the delete
 * dialog held in callbackHolder, with a count of selected files from DownloadFileStore, or
 * launches LoadDownloadsContinuation on the fragment's lifecycle scope.
 */
package app.junk.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialogs.DeleteDialogFragment
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import kotlinx.coroutines.launch

class DownloadClickListener(
    private val fragment: FCDownloadFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                NavigationHelper.findNavController(fragment)?.canNavigate(2131363591)

            }

            else -> {
                // A fromType other than 1 or 2 logs nothing, but the delete flow still continues.
                when (fragment.fromType) {
                    1 -> {
                        AnalyticsLogger.logEvent2("DEEP_MORE_FILES_CLEAN")
                    }

                    2 -> {
                        AnalyticsLogger.logEvent2("DEEP_FILES_CLEAN")
                    }
                }

                // When isDeleteConfirmEnabled returns true, the delete waits on the dialog;
                // otherwise loading starts at once.
                if (com.facebook.appevents.g_2.o().isDeleteConfirmEnabled()) {
                    // Checked rows with an empty name are left out, so three checked named files
                    // put 3 into the message.
                    val selectedFiles = DownloadFileStore.files.filter {
                        it.name.isNotEmpty() && it.isChecked
                    }
                    val count = selectedFiles.size
                    val dialog = fragment.callbackHolder.value as DeleteDialogFragment
                    dialog.message = fragment.getString(2131953399, count)
                    (fragment.callbackHolder.value as DeleteDialogFragment).showSafely(fragment.parentFragmentManager)
                } else {
                    fragment.lifecycleScope.launch(block = LoadDownloadsContinuation(fragment))
                }
            }
        }
    }
}
