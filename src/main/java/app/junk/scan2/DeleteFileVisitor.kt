/*
 * Deletes a directory tree during a java.nio file walk: each regular file is deleted when visited
 * and each directory once its entries are done. Every callback returns CONTINUE, so one failure
 * never stops the walk.
 */
package app.junk.scan2

import java.nio.file.Files
import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

/**
 * In a file-tree walk, a directory's entries come before its postVisitDirectory, so contents reach
 * Files.delete before their directory.
 */
internal class DeleteFileVisitor : SimpleFileVisitor<Path>() {

    override fun preVisitDirectory(directory: Path, attributes: BasicFileAttributes): FileVisitResult? {
        return FileVisitResult.CONTINUE
    }

    override fun visitFile(file: Path, attributes: BasicFileAttributes): FileVisitResult? {
        // A failed delete is swallowed, and the directory holding that file then fails its own
        // delete too, also silently.
        try { Files.delete(file) } catch (ignored: IOException) { }
        return FileVisitResult.CONTINUE
    }

    override fun visitFileFailed(file: Path, exception: IOException): FileVisitResult? {
        return FileVisitResult.CONTINUE
    }

    override fun postVisitDirectory(directory: Path?, exception: IOException?): FileVisitResult? {
        if (directory != null) {
            try { Files.delete(directory) } catch (ignored: IOException) { }
        }
        return FileVisitResult.CONTINUE
    }
}
