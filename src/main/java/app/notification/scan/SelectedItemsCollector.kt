package app.notification.scan

import app.adapter.SimilarInfoBean
import app.viewmodel.CleanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects all checked duplicate file paths from the scanner's groups
 * (non-IO), then delegates the IO work to [processSelected].
 */
class SelectedItemsCollector(private val owner: CleanViewModel) {

    suspend fun run() {
        val selected = ArrayList<String>()
        val scanner = SimilarScanner.lazyInstance.value
        val groups = scanner.groups

        // collectDuplicates clears checked on each group's first item, so that item is included
        // only if checked again later.
        for (group in groups) {
            for (item in (group as SimilarInfoBean).items) {
                if (item.isChecked) selected += item.path
            }
        }

        val processor = SelectionProcessor.lazyInstance.value
        // Only the processing runs on the IO dispatcher. Gathering paths stays on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            processSelected(processor, 0L, selected)
        }
    }
}
