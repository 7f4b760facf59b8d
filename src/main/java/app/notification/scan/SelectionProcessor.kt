package app.notification.scan

import android.provider.MediaStore
import com.facebook.appevents.AppEventsSettings
import java.io.File

/** Deletes the similar photos that the user checked; [freedBytes] is what the last run freed. */
class SelectionProcessor {
    var freedBytes = 0L

    companion object {
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SelectionProcessor() }
    }
}

/**
 * Deletes each path and its MediaStore row, adding the deleted sizes to [startBytes]. A file
 * that can't be deleted is skipped.
 */
fun processSelected(processor: SelectionProcessor, startBytes: Long, paths: List<String>) {
    var freed = startBytes
    val resolver = AppEventsSettings.appContext.contentResolver
    for (path in paths) {
        val file = File(path)
        val size = file.length()
        try {
            if (file.delete()) {
                freed += size
                resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", arrayOf(path))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    processor.freedBytes = freed
}
