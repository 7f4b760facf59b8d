/*
 * Shows each found photo's path in turn, switching to the main thread for every item and waiting
 * the given delay before the next one.
 */
package app.compress

import app.ui.binding.ScanBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photo.picker.PhotoInfo

internal class ScanItemsCoroutine(
    private val items: List<PhotoInfo>,
    private val binding2: ScanBinding,
    private val delay2: Long,
) {
    suspend fun run() {
        for (item in items) {
            withContext(Dispatchers.Main) {
                ScanPathUpdater(binding2, item, delay2).run()
            }
        }
    }
}
