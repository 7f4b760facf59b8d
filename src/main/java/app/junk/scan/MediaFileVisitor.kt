/*
 * Visits each file of a directory tree, builds a FileItem for it and sorts it into lists. Anything
 * under the view model's downloads directory goes into allFiles plus one category list on the view
 * model, while audio and video elsewhere go into audioFiles and videoFiles. The sizes of every
 * kept file add up in bytesTotalD. The lists come from the caller and are filled in place as the
 * walk runs, and the cancel flag is the only thing that makes this visitor stop early.
 */
package app.junk.scan

import android.annotation.SuppressLint
import kotlin.io.path.extension
import kotlin.io.path.name
import app.util.FileTypes
import app.notification.CancelFlags
import app.util.AppUtils
import app.util.PlatformHelper
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

@SuppressLint("NewApi")
class MediaFileVisitor(
    private val viewModel: JunkScanViewModel,
    private val allFiles: MutableList<FileItem>,
    private val audioFiles: MutableList<FileItem>,
    private val videoFiles: MutableList<FileItem>
) : SimpleFileVisitor<Path>() {

    /**
     * Returning CONTINUE skips a file that cannot be read instead of aborting the whole walk.
     */
    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult {
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult {
        val filePath = file
        // The flag is checked once per file before any work, so TERMINATE ends the walk at the
        // first file reached after the flag is set.
        if (CancelFlags.cancelled) {
            return FileVisitResult.TERMINATE
        }

        // 文件存在
        if (Files.exists(filePath)) {
            val fileExtension = filePath.extension // 文件扩展名
            val fileName = filePath.name // 文件名字

            // The type is looked up from the extension alone, so a renamed file is classified by
            // its new name.
            val fileMimeType = FileTypes.lookup(fileExtension) // 查找具体文件类型 eg: audio/mpeg
            val lastModifiedTime = Files.getLastModifiedTime(filePath).toMillis()
            val fileLength = Files.size(filePath)

            val file = FileItem(
                path = filePath.toAbsolutePath().toString(),
                name = fileName,
                lastModified = lastModifiedTime,
                size = fileLength,
                mimeType = fileMimeType
            )

            val path = file.path
            val fileType = file.mimeType
            // This is a plain string prefix test on the absolute path, and downloadsDir must be
            // set before the walk because the !! throws NullPointerException when it is null. For
            // example, with /sdcard/Download, the file /sdcard/Download/a.mp4 takes this branch.
            if (path.startsWith(viewModel.downloadsDir!!)) { // 数据下载目录
                // Downloads keep this type, audio and video included.
                file.fileType = PreviewType.DOWNLOAD
                // bytesTotalD grows once per file.
                viewModel.bytesTotalD += file.size
                allFiles.add(file)
                // The first matching test wins, so a download lands in exactly one category list,
                // and video is tried before audio.
                when {
                    FileTypes.isVideo(fileType) -> {
                        // 视频文件
                        viewModel.videoItems.add(file)
                    }
                    FileTypes.isAudio(fileType) -> {
                        // 音频文件
                        viewModel.audioItems.add(file)
                    }
                    FileTypes.isImage(fileType) -> {
                        // 图片文件
                        viewModel.imageItems.add(file)
                    }
                    FileTypes.isApk(fileType) -> {
                        // apk 文件
                        file.apkIcon = AppUtils.getApkIcon(path)
                        viewModel.apkItems.add(file)
                    }
                    FileTypes.isDocument(fileType) -> {
                        // 文档类型文件
                        viewModel.documentItems.add(file)
                    }
                    else -> {
                        // 其他类型文件
                        viewModel.otherItems.add(file)
                    }
                }
            } else if (FileTypes.isAudio(fileType)) {
                // Runs only for paths outside the downloads dir, so each FileItem is in one list.
                // 音频文件
                file.fileType = PreviewType.AUDIO
                viewModel.bytesTotalD += file.size
                audioFiles.add(file)
            } else if (FileTypes.isVideo(fileType)) {
                // 视频文件
                file.fileType = PreviewType.VIDEO
                viewModel.bytesTotalD += file.size
                videoFiles.add(file)
            }
        }
        // Files that matched no branch also reach this line; they are left out of every list and
        // out of bytesTotalD.
        return FileVisitResult.CONTINUE
    }

    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult {
        PlatformHelper.castToPath(dir)
        return FileVisitResult.CONTINUE
    }

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult {
        return FileVisitResult.CONTINUE
    }
}
