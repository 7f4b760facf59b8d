package app.junk.scan2

import android.os.Build
import app.util.PlatformHelper
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

internal object FileDeleteUtils {

    /**
     * Recursively delete a file or directory.
     * Returns the result of deleting [file] itself.
     */
    fun deleteRecursive(file: File): Boolean {
        return try {
            if (file.isDirectory) {
                // listFiles gives null when the directory cannot be listed. Children are then
                // skipped, but the directory delete is still tried.
                val children = file.listFiles()
                if (children != null) {
                    for (child in children) {
                        // Child results are ignored. A child that stays behind makes the final
                        // delete of a non-empty directory return false.
                        deleteRecursive(child)
                    }
                }
                file.delete()
            } else {
                // A missing path returns false here, whereas deleteSingle returns true for one.
                if (file.exists()) file.delete() else false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Convenience wrapper to delete a filesystem path recursively using API-level aware methods.
     */
    fun deletePathRecursive(path: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The walk goes on past entries that cannot be deleted; true means nothing is left.
                PlatformHelper.walkFiles(Paths.get(path), DeleteFileVisitor())
                Files.notExists(Paths.get(path))
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            deleteRecursive(File(path))
        }
    }

    /**
     * Delete a single file path (non-recursive). Returns true if deleted or didn't exist.
     */
    fun deleteSingle(path: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return try {
                val nioPath = Paths.get(path)
                // A path that is already absent counts as success.
                if (Files.notExists(nioPath)) return true
                Files.deleteIfExists(nioPath)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            return try {
                val f = File(path)
                if (f.exists()) f.delete() else true
            } catch (_: Exception) {
                false
            }
        }
    }
}
