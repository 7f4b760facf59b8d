/*
 * Groups scanned junk entries into APK, log and temporary-file lists.
 */
package app.junk.scan2

data class FileJunk(
    val apkJunkList: List<JunkInfo>,
    val logJunkList: List<JunkInfo>,
    val tempJunkList: List<JunkInfo>
)
