/*
 * Scans external storage and builds two lists: a flat list of every counted file, and a grouped
 * list with a header before each non-empty type group. run() walks synchronously, using the NIO
 * walker on API 26+ and File.walk below it. It then totals sizes, splits files into six type
 * lists, and sorts and heads each group. Finally it numbers positions, appends a trailing marker
 * item and posts both lists to the view model's LiveData.
 */
package app.junk.scan

import android.os.Build
import android.os.Environment
import app.junk.scan2.FileCategory
import app.util.FileTypes
import app.notification.CancelFlags
import app.sort.ItemComparator
import app.util.FileScanVisitor
import app.util.PlatformHelper
import java.nio.file.Paths

class FileScanTask(private val viewModel: JunkScanViewModel) {

    fun run() {
        val videoList = ArrayList<MediaFile>()
        val audioList = ArrayList<MediaFile>()
        val imageList = ArrayList<MediaFile>()
        val apkList = ArrayList<MediaFile>()
        val documentList = ArrayList<MediaFile>()
        val otherList = ArrayList<MediaFile>()
        // The six lists are handed to the view model before being filled, so it holds these same
        // instances, which stay empty until classification below.
        viewModel.videoFiles = videoList
        viewModel.audioFiles = audioList
        viewModel.imageFiles = imageList
        viewModel.apkFiles = apkList
        viewModel.documentFiles = documentList
        viewModel.otherFiles = otherList
        val aggregated = ArrayList<MediaFile>()
        // Zeroed for the duration of the walk; the real sum is stored once the walk ends.
        viewModel.totalSize = 0L
        val scanned = ArrayList<MediaFile>()
        // Any exception during the walk is printed and swallowed; files added to scanned before it
        // are still processed.
        try {
            val externalStorage = Environment.getExternalStorageDirectory()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val startPath = Paths.get(externalStorage.absolutePath)
                // The visitor adds its results into scanned; the branch below builds MediaFile
                // records by hand for older APIs.
                PlatformHelper.walkFiles(startPath, FileScanVisitor(1, scanned))
            } else {
                // onFail ignores unreadable directories so the walk carries on past them.
                externalStorage.walk().onFail { _, _ -> }.forEach { file ->
                    file.path
                    // Only existing regular files whose length passes CancelFlags.isCounted are
                    // kept.
                    if (file.exists() && file.isFile && CancelFlags.isCounted(file.length())) {
                        val type = FileTypes.lookup(file.extension)
                        scanned.add(
                            MediaFile(
                                path = file.absolutePath,
                                created = CancelFlags.formatDate(file.lastModified()),
                                name = file.name,
                                size = file.length(),
                                type = type
                            )
                        )
                    }
                }
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
        // allFiles is a separate list but shares the MediaFile objects, so the category, isShowTop
        // and position set below show up in both posted lists.
        val allFiles = scanned.toList()
        var total = 0L
        // Every scanned file counts, whatever its type: files of 100, 250 and 0 bytes give a total
        // of 350.
        allFiles.forEach { item ->
            total += item.size
        }
        viewModel.totalSize = total
        // Predicates are tried in order video, audio, image, apk, document, so a type matching
        // several lands in the first; a type matching none goes to other.
        allFiles.forEach { item ->
            if (FileTypes.isVideo(item.type)) {
                videoList.add(item)
            } else {
                if (FileTypes.isAudio(item.type)) {
                    audioList.add(item)
                } else {
                    if (FileTypes.isImage(item.type)) {
                        imageList.add(item)
                    } else {
                        if (FileTypes.isApk(item.type)) {
                            apkList.add(item)
                        } else {
                            if (FileTypes.isDocument(item.type)) {
                                documentList.add(item)
                            } else {
                                otherList.add(item)
                            }
                        }
                    }
                }
            }
        }
        // 按类型分组：每组前插入一个分组头，并标记组内最后一项
        if (videoList.isNotEmpty()) {
            if (videoList.size > 1) {
                // Each group sorts with its own ItemComparator mode; a one-item list needs no
                // sort.
                videoList.sortWith(ItemComparator(9))
            }
            var category = FileCategory.VIDEO
            // Every item is stamped with its group's category, the same category its header
            // carries.
            videoList.forEach { item ->
                item.category = category
            }
            var sum = 0L
            videoList.forEach { item ->
                sum += item.size
            }
            val sectionType = FileTypes.sectionType
            // Header example: videos of 300 and 700 bytes give one header with sectionSize 1000,
            // added before the two items.
            aggregated.add(
                MediaFile(
                    type = sectionType,
                    isSection = true,
                    sectionSize = sum,
                    category = category
                )
            )
            // Set after sorting, so the flag marks whichever item the comparator placed last.
            videoList.last().isShowTop = true
            aggregated.addAll(videoList)
        }
        // The remaining groups repeat the video steps with their own comparator and category.
        // Output order is fixed as video, audio, image, apk, document, other, and an empty group
        // adds no header.
        if (audioList.isNotEmpty()) {
            if (audioList.size > 1) {
                audioList.sortWith(ItemComparator(10))
            }
            var category = FileCategory.AUDIO
            audioList.forEach { item ->
                item.category = category
            }
            var sum = 0L
            audioList.forEach { item ->
                sum += item.size
            }
            val sectionType = FileTypes.sectionType
            aggregated.add(
                MediaFile(
                    type = sectionType,
                    isSection = true,
                    sectionSize = sum,
                    category = category
                )
            )
            audioList.last().isShowTop = true
            aggregated.addAll(audioList)
        }
        if (imageList.isNotEmpty()) {
            if (imageList.size > 1) {
                imageList.sortWith(ItemComparator(11))
            }
            var category = FileCategory.IMAGE
            imageList.forEach { item ->
                item.category = category
            }
            var sum = 0L
            imageList.forEach { item ->
                sum += item.size
            }
            val sectionType = FileTypes.sectionType
            aggregated.add(
                MediaFile(
                    type = sectionType,
                    isSection = true,
                    sectionSize = sum,
                    category = category
                )
            )
            imageList.last().isShowTop = true
            aggregated.addAll(imageList)
        }
        if (apkList.isNotEmpty()) {
            if (apkList.size > 1) {
                apkList.sortWith(ItemComparator(12))
            }
            var category = FileCategory.APK
            apkList.forEach { item ->
                item.category = category
            }
            var sum = 0L
            apkList.forEach { item ->
                sum += item.size
            }
            val sectionType = FileTypes.sectionType
            aggregated.add(
                MediaFile(
                    type = sectionType,
                    isSection = true,
                    sectionSize = sum,
                    category = category
                )
            )
            apkList.last().isShowTop = true
            aggregated.addAll(apkList)
        }
        if (documentList.isNotEmpty()) {
            if (documentList.size > 1) {
                documentList.sortWith(ItemComparator(13))
            }
            var category = FileCategory.DOCUMENT
            documentList.forEach { item ->
                item.category = category
            }
            var sum = 0L
            documentList.forEach { item ->
                sum += item.size
            }
            val sectionType = FileTypes.sectionType
            aggregated.add(
                MediaFile(
                    type = sectionType,
                    isSection = true,
                    sectionSize = sum,
                    category = category
                )
            )
            documentList.last().isShowTop = true
            aggregated.addAll(documentList)
        }
        // Because each file lands in exactly one group, the header sizes always add up to
        // totalSize: groups of 1000 and 350 bytes match a total of 1350.
        if (otherList.isNotEmpty()) {
            if (otherList.size > 1) {
                otherList.sortWith(ItemComparator(14))
            }
            var category = FileCategory.OTHER
            otherList.forEach { item ->
                item.category = category
            }
            var sum = 0L
            otherList.forEach { item ->
                sum += item.size
            }
            val sectionType = FileTypes.sectionType
            aggregated.add(
                MediaFile(
                    type = sectionType,
                    isSection = true,
                    sectionSize = sum,
                    category = category
                )
            )
            otherList.last().isShowTop = true
            aggregated.addAll(otherList)
        }
        // 第一个分组头默认展开，并记录每项的位置
        var i = 1
        // i stays 1 until the first header is seen, so only that header is set expanded; later
        // headers keep their default isCollapsed. Each position equals the index in aggregated,
        // headers included: a single audio group of two files gives header 0 and files 1 and 2.
        aggregated.forEachIndexed { index, item ->
            if (item.isSection && i != 0) {
                item.isCollapsed = false
                i = 0
            }
            item.position = index.toLong()
        }
        // The trailing marker is appended after numbering, so this loop gives it no position. It
        // is added even when no files were found, leaving a one-item list.
        aggregated.add(
            MediaFile(
                category = FileCategory.NULL,
                isShowItem = true
            )
        )
        // The grouped list is set before the flat list, so an observer of the first may run while
        // the second still holds its old value.
        // run() walks the storage off the main thread, so both lists are posted.
        viewModel.groupedFilesLiveData.postValue(aggregated)
        viewModel.allFilesLiveData.postValue(allFiles)
    }
}
