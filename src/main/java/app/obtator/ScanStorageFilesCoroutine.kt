/*
 * Walks external storage synchronously and collects FileItem entries through the view model. It
 * then sorts them, stores their count in a static field, posts the list to emptyLiveData and sets
 * the shared done flag. If the walk throws, the error is printed and whatever was collected so far
 * is still posted.
 */
package app.obtator

import android.os.Build
import android.os.Environment
import app.ads.MultiCaseFunction
import app.junk.scan.FileCollector
import app.junk.scan.FileItem
import app.junk.scan.JunkScanViewModel
import app.sort.ItemComparator
import app.util.PlatformHelper
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import java.nio.file.Paths
import kotlin.jvm.internal.Ref

internal fun ObtaTorScanFragment.scanStorageFiles(done: Ref.BooleanRef) {
    val viewModel = viewModel
    val found = ArrayList<FileItem>()
    try {
        val root = Environment.getExternalStorageDirectory()
        // API 26 and later use the Path-based walker, and older releases use the File-based walk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformHelper.walkFiles(
                Paths.get(root.absolutePath),
                FileCollector(viewModel, found)
            )
        } else {
            JunkScanViewModel.walkFiles(root) { MultiCaseFunction(4, viewModel, found)(it) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Sorting is skipped for zero or one item, where order cannot change.
    if (found.size > 1) found.sortWith(ItemComparator(15))
    com.facebook.appevents.ViewFinder.foundFilesCount = found.size
    viewModel.emptyLiveData.postValue(found)
    done.element = true
}
