/*
 * File-tree visitor with two modes chosen by variant, each writing into the state object the
 * caller supplies. Variant 0 adds the byte size of each counted file to a Ref.LongRef. Any other
 * variant appends one MediaFile record per counted file to a mutable list. A file counts only when
 * CancelFlags.isCounted accepts its size. Every callback returns CONTINUE, so the walk never stops
 * early or skips a subtree.
 */
package app.util

import app.junk.scan.MediaFile
import app.notification.CancelFlags
import app.util.FileTypes
import kotlin.io.path.extension
import kotlin.io.path.name
import java.io.IOException
import java.io.Serializable
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.fileSize
import kotlin.io.path.getLastModifiedTime
import kotlin.jvm.internal.Ref

class FileScanVisitor(
    val variant: Int,
    val state: Serializable
) : SimpleFileVisitor<Path>() {

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult = when (variant) {
        0 -> {
            FileVisitResult.CONTINUE
        }
        else -> FileVisitResult.CONTINUE
    }

    override fun postVisitDirectory(dir: Path?, exc: IOException?): FileVisitResult= when (variant) {
        0 -> {
            PlatformHelper.castToPath(dir)
            FileVisitResult.CONTINUE
        }
        else -> {
            PlatformHelper.castToPath(dir)
            FileVisitResult.CONTINUE
        }
    }

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult = when (variant) {
        0 -> {
            if (CancelFlags.isCounted(file.fileSize())) {
                // In this mode the state must be a Ref.LongRef; any other type throws
                // ClassCastException here.
                val filesCountRef = state as Ref.LongRef
                filesCountRef.element += file.fileSize()
            }
            FileVisitResult.CONTINUE
        }
        else -> {
            if (CancelFlags.isCounted(file.fileSize())) {
                val fileType = FileTypes.lookup(file.extension)
                val fileSourceName = file.toAbsolutePath().toString()
                val fileName = file.name
                val lastModifiedTime = file.getLastModifiedTime()
                val created = CancelFlags.formatDate(lastModifiedTime.toMillis())
                val fileSize = file.fileSize()

                @Suppress("UNCHECKED_CAST")
                val _list = state as MutableList<MediaFile>

                // Each entry is added with the boolean flag set to false and position 0, and its
                // date is the formatted last-modified time rather than a creation time.
                _list.add(
                    MediaFile(
                        fileSourceName,
                        created = created,
                        fileName,
                        fileSize,
                        fileType,
                        false,
                        position = 0L
                    )
                )
            }
            FileVisitResult.CONTINUE
        }
    }

    /**
     * A file that cannot be read is ignored, so one unreadable entry does not abort the walk.
     */
    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult = when (variant) {
        0 -> {
            FileVisitResult.CONTINUE
        }
        else -> FileVisitResult.CONTINUE
    }

}
