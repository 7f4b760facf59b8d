package app.ads

import android.content.Context
import app.notification.scan.SimilarChunkScan
import app.notification.scan.SimilarScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import media.MediaFile
import media.MediaFolder
import medialoader.FilesLoadedListener

/**
 * Kind 18: takes the pictures that the media load found and starts the similar-photo scan on
 * them; the scan's job is kept in [SimilarScanner.scanJob] so that leaving the page can cancel it.
 */
class ScannerLambda(private val kind: Int, private val scanner: SimilarScanner, private val context: Context) : FilesLoadedListener {
    override fun onFilesLoaded(files: List<MediaFolder>?) {
        val items = ArrayList<MediaFile>()
        files?.forEach { items.addAll(it.listFiles()) }
        scanner.scanJob = MainScope().launch(Dispatchers.IO) {
            SimilarChunkScan(scanner, items, context).run()
        }
    }
}
