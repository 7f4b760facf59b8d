/*
 * Flattens the loaded folders into one file list, sorts each existing file into a large, duplicate
 * or screenshot item by folder name and size, and posts the result to the target's
 * selectionSource.
 */
package app.util

import app.junk.scan.JunkScanViewModel
import media.MediaFile
import media.MediaFolder
import medialoader.FilesLoadedListener
import photo.picker.DuplicateItem
import photo.picker.LargeImageItem
import photo.picker.ScreenshotItem
import java.io.File
import java.util.ArrayList

/**
 * Photo-picker result callback: [target] is the JunkScanViewModel that receives the sorted items.
 */
class TaggedCallback(val target: Any?, val type: Int) : FilesLoadedListener {

    /**
     * Sorts the loaded files into large files, regular files and screenshots,
     * skipping the app's own "Compressor" folder and missing files.
     */
    override fun onFilesLoaded(files: List<MediaFolder>?) {
        // The target must be a JunkScanViewModel, or this cast throws before anything is posted.
        val filesList = (target as JunkScanViewModel).selectionSource
        val compressedFiles = ArrayList<MediaFile>()
        // A null or empty folder list posts an empty result.
        if (!files.isNullOrEmpty()) {
            files.forEach { compressedFiles.addAll(it.listFiles()) }
        }
        val items = ArrayList<photo.picker.PhotoInfo>()
        try {
            for (it in compressedFiles) {
                val file = File(it.realPath)
                val folderName: String = it.parentFolderName
                // The "Compressor" match is case-sensitive, unlike the screenshot check.
                if (!folderName.contains("Compressor", false) && file.exists() && file.isFile) {
                    // This check ignores case, so a folder named "Screenshots" yields a
                    // ScreenshotItem.
                    if (folderName.isEmpty() || !folderName.contains("screenshot", true)) {
                        // The limit is strict: a file of exactly 10,000,000 bytes becomes a
                        // DuplicateItem.
                        if (it.size > 10_000_000L) {
                            items.add(LargeImageItem(it.size, it.realPath, it.parentFolderName, it.timestamp))
                            continue
                        }
                        items.add(DuplicateItem(it.size, it.realPath, it.parentFolderName, it.timestamp))
                        continue
                    }
                    items.add(ScreenshotItem(it.size, it.realPath, it.parentFolderName, it.timestamp))
                }
            }
        } catch (e: Exception) {
            // An exception ends the loop early, but the items gathered so far are still posted.
            e.printStackTrace()
        }
        filesList.postValue(items)
    }
}
