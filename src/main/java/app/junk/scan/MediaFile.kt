package app.junk.scan

import app.junk.scan2.FileCategory

/** A row of the large-files list: a file, or a category header when [isSection] is set. */
class MediaFile(
    val path: String = "",
    val created: String = "",
    val name: String = "",
    val size: Long = 0,
    val type: String = "",
    val isSection: Boolean = false,
    val sectionSize: Long = 0,
    var category: FileCategory = FileCategory.NULL,
    var isShowItem: Boolean = true,
    var position: Long = 0,
    val lastModified: Long = 0,
) {
    var isShowTop: Boolean = false
    var isCollapsed: Boolean = true
    var isSelected: Boolean = false
}
