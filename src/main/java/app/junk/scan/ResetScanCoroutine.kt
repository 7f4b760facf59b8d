/*
 * Zeroes CacheScanner's running totals and clears its directory list, then walks external storage
 * with a HomeFragmentLambda that fills three fresh lists. Those lists are returned together as a
 * FileJunk.
 */
package app.junk.scan

import app.home2.HomeFragmentLambda
import app.junk.scan2.CacheScanner
import app.junk.scan2.FileJunk
import app.junk.scan2.JunkInfo

suspend fun resetScan(): FileJunk {
    CacheScanner.scanTotal = 0L
    CacheScanner.storageTotal = 0L
    CacheScanner.directories.clear()
    val directories = mutableListOf<JunkInfo>()
    val files = mutableListOf<JunkInfo>()
    val candidates = mutableListOf<JunkInfo>()

    try {
        // An exception thrown during the walk is printed and swallowed, so whatever the lists
        // already hold is still returned.
        CacheScanner.forEachFile(
            CacheScanner.externalStorageDir,
            isDisabled = false,
            HomeFragmentLambda(directories, files, candidates, 4)
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // The lists are passed in the order directories, candidates, files, which differs from the
    // order in which they were declared.
    return FileJunk(directories, candidates, files)
}
