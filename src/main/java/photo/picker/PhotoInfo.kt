/*
 * Holds a photo's size and path, plus a mutable selection flag.
 */
package photo.picker

open class PhotoInfo(
    val size: Long,
    val path: String,
    val parentFolderName: String = "",
    val dateModified: Long = -1,
) {
    var isChecked = false //是否选择的标记
}
