package app.dradavo.similar

import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import app.adapter.SimilarInfoBean
import app.notification.scan.SimilarScanner
import app.junk.scan.JunkScanViewModel

/**
 * Sums the size and count of all checked files and publishes them.
 */
suspend fun sumSelectedSizeCoroutine(fragment: SimilarInfoFragment) {
    val adapter = fragment.adapter
    // Without an adapter nothing is published, and the previous size and count stay.
    if (adapter != null) {
        var totalSize = 0L
        var selectedCount = 0
        // Iterate groups
        for (item in adapter.items) {
            // Every adapter item must be a SimilarInfoBean; any other type throws
            // ClassCastException.
            val group = item as SimilarInfoBean
            // Checked children of the group and their total size
            val children = group.items
            val filtered = children.filter { it.isChecked }
            val groupSum = filtered.sumOf { it.size }
            totalSize += groupSum
            // For example, checked children of sizes 2 and 3 add 5 to the total and 2 to the
            // count.
            selectedCount += filtered.size
        }
        val scanVm = fragment.sharedViewModel
        // loadStorageSizeCoroutine reads this total; 0 there makes it navigate without animating.
        scanVm.timeStamp = totalSize
        // Publish the selected size and count
        SimilarScanner.lazyInstance.value.duplicateBytesLive.postValue(totalSize)
        SimilarScanner.lazyInstance.value.duplicateCountLive.postValue(selectedCount)
    }
}
