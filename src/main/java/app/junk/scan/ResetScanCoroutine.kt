package app.junk.scan

import app.home2.HomeFragmentLambda
import app.junk.scan2.CacheScanner
import app.junk.scan2.FileJunk

/**
 * Totals and directories are cleared first so that results from a previous run do not mix in.
 */
suspend fun resetScan(): FileJunk {
    CacheScanner.scanTotal = 0L
    CacheScanner.storageTotal = 0L
    CacheScanner.directories.clear()
    val directories = mutableListOf<FileItem>()
    val files = mutableListOf<FileItem>()
    val candidates = mutableListOf<FileItem>()

    try {
        CacheScanner.forEachFile(
            CacheScanner.externalStorageDir,
            includeDirectories = false,
            HomeFragmentLambda(directories, files, candidates, 4)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return FileJunk(directories, candidates, files)
}
