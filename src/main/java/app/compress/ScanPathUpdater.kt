/*
 * Puts one photo path in the scanner label, then suspends for the given delay before returning.
 */
package app.compress

import app.ui.binding.ScanBinding
import kotlinx.coroutines.delay
import photo.picker.PhotoInfo

internal class ScanPathUpdater(
    private val binding: ScanBinding,
    private val item: PhotoInfo,
    private val delay: Long,
) {
    suspend fun run() {
        binding.scanner.pathName.text = item.path
        delay(delay)
    }
}
