/*
 * A file-tree visitor that keeps only screenshots. For each visited file that still exists, it
 * builds a FileItem and asks the view model whether it is a screenshot. If so, it adds the size to
 * the model's running screenshotSize, tags the item SCREENSHOTS and appends it to the caller's
 * list. Every callback returns CONTINUE, so failed entries neither stop the walk nor skip
 * siblings.
 */
package app.junk.scan

import app.util.FileTypes
import app.util.PlatformHelper
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.extension
import kotlin.io.path.name

/**
 * 遍历目录，收集截图文件并累计其大小。
 */
class FileCollector(
    private val scanState: JunkScanViewModel,
    private val collected: ArrayList<FileItem>,
) : SimpleFileVisitor<Path>() {
    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult =
        FileVisitResult.CONTINUE

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult {
        // Files removed between listing and visiting are skipped silently.
        if (Files.exists(file)) {
                FileItem(
                    file.toAbsolutePath().toString(),
                    file.name,
                    Files.getLastModifiedTime(file).toMillis(),
                    Files.size(file),
                    FileTypes.lookup(file.extension),
                ).apply {
                    if (scanState.isScreenshot(this)) {

                        // The total is only added to here, never reset, so the caller must zero it
                        // before a walk or earlier walks' sizes carry over.
                        scanState.screenshotSize += this.size

                        fileType = PreviewType.SCREENSHOTS

                        collected.add(this)
                    }
                }
            }

            return FileVisitResult.CONTINUE
    }

    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult =
        FileVisitResult.CONTINUE

    override fun postVisitDirectory(directory: Path, exception: IOException?): FileVisitResult {
        PlatformHelper.castToPath(directory)
        return FileVisitResult.CONTINUE
    }
}
