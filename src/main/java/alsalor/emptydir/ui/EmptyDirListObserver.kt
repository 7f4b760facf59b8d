/*
 * Handles two callbacks, chosen by kind. Kind 0 dismisses a delete dialog. On an IO coroutine it
 * then copies the checked rows' paths and total size into the fragment's view model and refreshes
 * the UI on the main thread. Any other kind turns a scanned folder list into adapter rows, sorts
 * and submits them, or shows the empty state when the list is null or empty.
 */
package alsalor.emptydir.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialogs.DeleteDialogFragment
import app.junk.scan.FileItem
import app.sort.ItemComparator
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.empty.FCEmptyDirFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmptyDirListObserver(
    val fragment: FCEmptyDirFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) = when (kind) {
        0 -> Unit.apply {
            (value as DeleteDialogFragment).dismissSafely()
            fragment.lifecycleScope.launch {
                launch(Dispatchers.IO) {
                    val selectedPaths =
                        fragment.adapter.currentList.filter { it.isChecked }
                            .map { it.data.path }
                    // The old selection is cleared first, so paths unchecked since the last pass
                    // do not remain.
                    fragment.viewModel.selectedAudios.clear()
                    fragment.viewModel.selectedAudios.addAll(selectedPaths)
                    // Sums only checked rows, for example checked rows of 100 and 250 bytes give
                    // 350.
                    fragment.viewModel.bytesTotalB =
                        fragment.adapter.currentList.filter { it.isChecked }
                            .sumOf { it.data.size }
                    // Views must be touched on the main thread, so refreshUi is posted back from
                    // the IO block.
                    launch(Dispatchers.Main) {
                        refreshUi(fragment)
                    }
                }.join()
            }
        }

        else -> Unit.apply {
            val items = arrayListOf<FCEmptyDirItem>()
            fragment.apply {
                val folders = value as List<FileItem>?
                if (folders != null && folders.isNotEmpty()) {
                    items.addAll(
                        folders.map {
                            // A row starts checked when select-all is on, so a freshly scanned
                            // list follows the current toggle.
                            FCEmptyDirItem(
                                it,
                                selectAll || it.isChecked
                            )
                        }
                    )
                    // Sorting is skipped for a single row, since there is nothing to order.
                    if (items.size > 1) {
                        items.sortWith(ItemComparator(28))
                    }
                    adapter.submitList(items)

                    // The header toggle image mirrors selectAll: sc when on, c when off.
                    binding?.androidComponentLazy?.setImageResource(
                        if (selectAll) R.drawable.sc else R.drawable.c
                    )
                    updateUi(items)
                } else {
                    // With no folders, both list views are hidden and the empty-state view is
                    // shown.
                    binding?.apply {
                        view.visibility = View.GONE
                        viewLazy.visibility = View.GONE
                        application.view.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
