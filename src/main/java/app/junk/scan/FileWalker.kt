/*
 * Walks a directory tree through java.nio visitor callbacks. Regular files are sorted into APK,
 * screenshot and small-image lists, and empty directories are collected once their contents have
 * been visited. Each file visit and each directory end first checks CancelFlags.cancelled and ends
 * the whole walk with TERMINATE when it is set. Visited directories and the parents of visited
 * files are recorded in the view model's packageNames, and the sizes of matched files are added to
 * bytesTotalC. Unlike FileClassifier, APKs are listed without checking whether the package is
 * installed, and failed visits are passed over.
 */
package app.junk.scan

import app.util.AppUtils
import app.notification.CancelFlags
import app.util.FileTypes
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.extension
import kotlin.io.path.name

class FileWalker(
    private val state: JunkScanViewModel,
    private val emptyDirs: MutableList<FileItem>,
    private val apkFiles: MutableList<FileItem>,
    private val screenshotFiles: MutableList<FileItem>,
    private val blurFiles: MutableList<FileItem>,
) : SimpleFileVisitor<Path>() {

    /**
     * Runs after all of a directory's entries have been visited. exc is ignored, so a directory
     * whose listing failed still goes through the emptiness check.
     */
    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        return when {
            CancelFlags.cancelled -> FileVisitResult.TERMINATE
            else -> {
                if (dir != null && Files.exists(dir)) {
                    state.packageNames.add(dir.toAbsolutePath().toString())
                    val mimeType: String = FileTypes.directoryMimeType
                    // This item exists only for the emptiness test and has an empty name and zero
                    // time and size. The listed item is built below with the real name and
                    // modification time.
                    val fileItem = FileItem(
                        path = dir.toAbsolutePath().toString(),
                        name = "",
                        lastModified = 0,
                        size = 0,
                        mimeType = mimeType
                    )
                    if (JunkScanViewModel.isEmptyDirectory(fileItem)) {
                        emptyDirs.add(
                            element = FileItem(
                                path = dir.toAbsolutePath().toString(),
                                name = dir.name,
                                fileType = PreviewType.EMPTY,
                                lastModified = Files.getLastModifiedTime(dir).toMillis(),
                                size = 0,
                                mimeType = mimeType
                            )
                        )
                    }
                }
                FileVisitResult.CONTINUE
            }
        }
    }

    /**
     * Always continues, so a cancellation is noticed only at the next file visit or directory end.
     */
    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
        when {
            CancelFlags.cancelled -> {
                return FileVisitResult.TERMINATE
            }
            else -> {
                if (Files.exists(file)) {
                    // Records the parent directory of every existing file, whether or not the file
                    // matches a category.
                    state.packageNames.add(
                        file.parent.toAbsolutePath().toString()
                    )
                    val fileItem = FileItem(
                        path = file.toAbsolutePath().toString(),
                        name = file.name,
                        lastModified = Files.getLastModifiedTime(file).toMillis(),
                        size = Files.size(file),
                        mimeType = file.extension.let(FileTypes::lookup)
                    )
                    val path: String = fileItem.path
                    val mimeType: String = fileItem.mimeType
                    val size: Long = fileItem.size
                    // Any file whose MIME type is APK is listed here; nothing checks whether the
                    // archive parses or the package is installed.
                    if (FileTypes.isApk(mimeType)) {
                        state.bytesTotalC += size
                        fileItem.fileType = PreviewType.APK
                        fileItem.apkVersion = AppUtils.getApkVersionName(path)
                        fileItem.apkIcon = AppUtils.getApkIcon(path)
                        apkFiles.add(fileItem)
                    }
                    // Screenshot is tested before small image, and each match overwrites fileType.
                    // A 5,000-byte screenshot is added to both lists and ends with type BLUR, the
                    // reverse of FileClassifier's order.
                    if (state.isScreenshot(fileItem)) {
                        state.bytesTotalC += size
                        fileItem.fileType = PreviewType.SCREENSHOTS
                        screenshotFiles.add(fileItem)
                    }
                    if (FileTypes.isImage(mimeType) && size < 10000L) {
                        state.bytesTotalC += size
                        fileItem.fileType = PreviewType.BLUR
                        blurFiles.add(fileItem)
                    }
                }
                return FileVisitResult.CONTINUE
            }
        }
    }

    /**
     * SimpleFileVisitor's default rethrows the exception. Returning CONTINUE keeps the walk going
     * past entries that cannot be read.
     */
    override fun visitFileFailed(file: Path, exc: IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

}
