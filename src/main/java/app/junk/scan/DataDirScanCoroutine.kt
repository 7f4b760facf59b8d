/*
 * Lists the hidden (dot-named) directories directly under the device data directory, measures each
 * one's total size, and returns only those with a non-zero size as JunkInfo entries.
 */
package app.junk.scan

import android.os.Environment
import app.util.sumDirectorySize
import app.junk.scan2.JunkInfo

suspend fun scanDataDirectories(): List<JunkInfo> {
    val dataDirs = mutableListOf<JunkInfo>()
    val dataDirectory = Environment.getDataDirectory()
    val rootPath = dataDirectory.absolutePath
    // If listFiles returns null, the whole chain is skipped and the result is an empty list.
    dataDirectory.listFiles()?.toList()
        ?.filter { it.exists() }
        ?.filter { it.isDirectory }
        ?.filter { it.name.startsWith(".") }?.forEach { dir ->
            dataDirs.add(
                JunkInfo(
                    name = dir.name,
                    path = dir.path,
                    size = dir.sumDirectorySize()
                )
            )
        }
    // Directories are measured first and filtered afterwards, so a hidden folder with a total size
    // of zero never reaches the result.
    return dataDirs.filter { dir -> dir.size != 0L }.toList()
}
