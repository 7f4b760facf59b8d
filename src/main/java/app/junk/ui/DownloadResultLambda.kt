/*
 * Callback for the download screen that takes two shapes of input, chosen by action. With 0 it
 * receives the delete dialog, dismisses it and starts LoadDownloadsContinuation. Otherwise it
 * receives a FileItem list and copies it into both the fragment's items and the shared
 * DownloadFileStore, then refreshes the adapter and the button state. On an empty list it swaps
 * the row layout for the footer instead.
 */
package app.junk.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialogs.DeleteDialogFragment
import app.junk.scan.FileItem
import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import kotlinx.coroutines.launch

class DownloadResultLambda(
    private val fragment: FCDownloadFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val dialog = value as DeleteDialogFragment
                dialog.dismissDialog()
                fragment.lifecycleScope.launch(block = LoadDownloadsContinuation(fragment))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val files = value as List<FileItem>?
                try {
                    // A null list throws at this point and is caught below, so nothing on screen
                    // changes.
                    val hasFiles = files!!.isNotEmpty()

                    if (hasFiles) {
                        fragment.items.clear()
                        val items = fragment.items
                        items.addAll(files)
                        // The store is kept equal to the shown items because SelectionChangeLambda
                        // indexes DownloadFileStore.files by adapter position.
                        DownloadFileStore.files.clear()
                        DownloadFileStore.files.addAll(files)
                        (fragment.adapter.value as FileAdapter?)?.apply { submitList(items); notifyDataSetChanged() }
                        FCDownloadFragment.updateButtonState(fragment)
                    } else {
                        // Empty list: hide the row layout and show the footer
                        val binding = fragment.binding
                        // Without a binding, an empty result changes no views.
                        if (binding != null) {
                            binding.rowLayout.setVisibility(View.GONE)
                            binding.footer.setVisibility(View.VISIBLE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
