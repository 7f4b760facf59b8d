package app.compress

import app.ads.ReminderSettingItemBinding
import kotlinx.coroutines.delay
import photo.picker.PhotoInfo

internal class ScanPathUpdater(
    private val binding: ReminderSettingItemBinding,
    private val item: PhotoInfo,
    private val delay: Long,
) {
    /**
     * Shows the path, then holds it for delay ms.
     */
    suspend fun run() {
        binding.scanView.pathName.text = item.path
        delay(delay)
    }
}
