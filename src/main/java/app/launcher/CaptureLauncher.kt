/*
 * Lists the device's images, or images and videos, from MediaStore on a new thread, newest first
 * and grouped by parent folder name, then posts the folders to the main thread. Set activity and
 * settings before show(); without an activity no query runs, but an empty list is still delivered.
 * Query errors are printed, and whatever rows were read are still delivered.
 */
package app.launcher

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.capture.CaptureSettings
import media.MediaFile
import media.MediaFolder
import medialoader.FilesLoadedListener
import java.io.File

/**
 * Loads the device's pictures from MediaStore on a worker thread, grouped by folder, and hands
 * them to the listener on the main thread.
 */
class CaptureLauncher(private val kind: Int) {
    var activity: Activity? = null
    var settings: CaptureSettings? = null

    fun show(listener: FilesLoadedListener) {
        val resolver = activity?.applicationContext?.contentResolver
        // Mode 1 uses the images collection; any other mode, or null settings, filters the files
        // table to image and video types.
        val imagesOnly = settings?.mode == 1
        Thread {
            val folders = LinkedHashMap<String, ArrayList<MediaFile>>()
            try {
                val uri = if (imagesOnly) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Files.getContentUri("external")
                val selection = if (imagesOnly) null else MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?,?)"
                val args = if (imagesOnly) null else arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                val projection = arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED)
                resolver?.query(uri, projection, selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")?.use { c ->
                    while (c.moveToNext()) {
                        val path = c.getString(0) ?: continue
                        val folder = File(path).parentFile?.name ?: ""
                        // DATE_MODIFIED is in seconds, so times 1000 gives milliseconds: for
                        // example, 1500 becomes 1,500,000.
                        folders.getOrPut(folder) { ArrayList() }.add(MediaFile(path, c.getLong(1), folder, c.getLong(2) * 1000))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Folders keep the order of their first row because the map is linked.
            val result = folders.map { MediaFolder(it.key, it.value) }
            Handler(Looper.getMainLooper()).post { listener.onFilesLoaded(result) }
        }.start()
    }
}
