/*
 * Finishes the compression flow. When startType is 1, it logs an event and starts a job on
 * Dispatchers.Default that saves each compressed copy into a public folder and removes the
 * original's MediaStore row. That job then asks the media scanner to scan the collected original
 * paths. Nothing waits for the job, so the result animation starts at once with viewModel.sizeMark
 * while copies are still being written. Any other startType skips saving and goes to the done
 * screen.
 */
package app.compress

import androidx.lifecycle.lifecycleScope
import android.media.MediaScannerConnection
import android.provider.MediaStore
import photo.picker.ScreenshotItem
import app.junk.scan.MediaScanCompletionListener
import app.util.AnalyticsLogger
import app.util.FileSaver
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCleanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

suspend fun compressStart(c: ImageCompressionCleanFragment) {
    when (c.startType) {
        1 -> {
            AnalyticsLogger.logEvent2("COM_REPLACE_SUC")
            c.lifecycleScope.launch(Dispatchers.Default) {
                val pathList = arrayListOf<String>()
                c.viewModel.fileItems.forEach {
                    // A pair is skipped, through the empty branch, when both paths are equal, when
                    // the original's dateModified is negative or when the original is checked.
                    if (it.first.path == it.second.path || it.first.dateModified < 0 || it.first.isChecked) {
                    } else {
                        try {
                            val file = File(it.second.path)
                            // Screenshots and regular photos are saved to separate folders
                            if (it.first is ScreenshotItem) {
                                FileSaver.save(file, com.facebook.appevents.g_2.m(), file.name, "Compressor_Screenshots")
                            } else {
                                val pathName = "PhotoCompressor"
                                FileSaver.save(file, com.facebook.appevents.g_2.m(), file.name, pathName)
                            }
                            // The original's MediaStore row (found by its path) is deleted once
                            // the compressed copy is saved.
                            com.facebook.appevents.g_2.m().contentResolver
                                .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", arrayOf(it.first.path))
                            // This is reached only when both save and delete succeed, so failed
                            // entries stay out of the media scan.
                            pathList.add(it.first.path)
                        } catch (e: Exception) {
                            // A failure affects only its own pair; the loop carries on with the
                            // next one.
                            e.printStackTrace()
                        }
                    }
                }
                // This is called once after the loop, even when no path was collected.
                MediaScannerConnection.scanFile(
                    com.facebook.appevents.g_2.m(), pathList.toTypedArray(),
                    null, MediaScanCompletionListener()
                )
            }
            // This is read right after the launch, not after the background loop has finished.
            val totalCompressedSize = c.viewModel.sizeMark
            ImageCompressionCleanFragment.animateCleanResult(c, totalCompressedSize)
        }
        else -> {
            c.showDoneAndNavigate()
        }
    }
}
