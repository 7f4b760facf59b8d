/*
 * Walks external storage once, in one of two modes chosen by isMoreMode. Visitor objects fill the
 * category lists during the walk. Each list is then sorted with its own ItemComparator and posted
 * to view-model LiveData. At the end the shared done flag is set, which QueryMediaFiles reads to
 * finish its progress loop faster.
 */
package app.alsalor.scan

import android.os.Build
import android.os.Environment
import app.junk.scan.FileClassifier
import app.junk.scan.FileItem
import app.junk.scan.FileWalker
import app.junk.scan.JunkScanViewModel
import app.junk.scan.MediaFileVisitor
import app.junk.scan.ScanLambda
import app.sort.ItemComparator
import app.util.PlatformHelper
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import java.nio.file.Paths
import kotlin.jvm.internal.Ref

/**
 * Scans internal storage and classifies found files based on
 * whether the fragment is in "more" mode.
 */
internal class ScanStorageTask(
    private val fragment: AlsaLorScanFragment,
    private val doneRef: Ref.BooleanRef
) {

    fun run() {
        val vm = fragment.viewModel
        // This mode resets the byte total and replaces every category list before walking, so
        // results from an earlier scan are not carried over.
        if (fragment.isMoreMode) {
            vm.bytesTotalD = 0L
            val arrayD = ArrayList<FileItem>()
            val arrayTrash = ArrayList<FileItem>()
            val arrayApk = ArrayList<FileItem>()
            vm.videoItems = ArrayList<FileItem>()
            vm.audioItems = ArrayList<FileItem>()
            vm.imageItems = ArrayList<FileItem>()
            vm.apkItems = ArrayList<FileItem>()
            vm.documentItems = ArrayList<FileItem>()
            vm.otherItems = ArrayList<FileItem>()
            try {
                val root = Environment.getExternalStorageDirectory()
                // java.nio.file.Paths is only available from API 26. Older devices walk with
                // java.io.File through the view model's walker.
                if (Build.VERSION.SDK_INT >= 26) {
                    PlatformHelper.walkFiles(Paths.get(root.absolutePath), MediaFileVisitor(vm, arrayD, arrayTrash, arrayApk))
                } else {
                    JunkScanViewModel.walkFiles(root, ScanLambda(vm, arrayD, arrayTrash, arrayApk, 0))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val sizeD = arrayD.size
            val sizeTrash = arrayTrash.size
            val sizeApk = arrayApk.size
            // Lists with zero or one item are already in order, so they are not sorted.
            if (arrayD.size > 1) {
                arrayD.sortWith(ItemComparator(2))
            }
            // run() walks the storage off the main thread, so the lists are posted.
            vm.filesLiveData.postValue(arrayD)
            if (arrayTrash.size > 1) {
                arrayTrash.sortWith(ItemComparator(3))
            }
            vm.trashLiveData.postValue(arrayTrash)
            if (arrayApk.size > 1) {
                arrayApk.sortWith(ItemComparator(4))
            }
            vm.apkLiveData.postValue(arrayApk)
            // buildGroups sets its LiveData directly, so it runs on the main thread.
            android.os.Handler(android.os.Looper.getMainLooper()).post { vm.buildGroups() }
        } else {
            val vm = fragment.viewModel
            val packageNamesC = vm.packageNames
            // packageNames is cleared and then gets the storage root as its first entry before the
            // walk starts.
            packageNamesC.clear()
            vm.bytesTotalC = 0L
            val arrayC = ArrayList<FileItem>()
            val arrayTrashB = ArrayList<FileItem>()
            val arrayImage = ArrayList<FileItem>()
            val arrayApk = ArrayList<FileItem>()
            try {
                val rootC = Environment.getExternalStorageDirectory()
                packageNamesC.add(rootC.absolutePath)
                if (Build.VERSION.SDK_INT >= 26) {
                    PlatformHelper.walkFiles(Paths.get(rootC.absolutePath), FileWalker(vm, arrayC, arrayApk, arrayImage, arrayTrashB))
                } else {
                    JunkScanViewModel.walkFiles(rootC, FileClassifier(vm, arrayApk, arrayTrashB, arrayImage, arrayC))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each of the four lists is sorted only when it has two or more items, then posted
            // from this background thread.
            if (!arrayC.isEmpty() && arrayC.size > 1) {
                arrayC.sortWith(ItemComparator(5))
            }
            vm.trashLiveDataB.postValue(arrayC)
            if (!arrayTrashB.isEmpty() && arrayTrashB.size > 1) {
                arrayTrashB.sortWith(ItemComparator(6))
            }
            vm.imageLiveData.postValue(arrayTrashB)
            if (!arrayImage.isEmpty() && arrayImage.size > 1) {
                arrayImage.sortWith(ItemComparator(7))
            }
            vm.documentLiveData.postValue(arrayImage)
            if (!arrayApk.isEmpty() && arrayApk.size > 1) {
                arrayApk.sortWith(ItemComparator(8))
            }
            vm.videoLiveData.postValue(arrayApk)
        }
        // This is set on every path, including after a failed walk, so the progress loop always
        // speeds up once this method returns.
        doneRef.element = true
    }
}
