package app.junk.scan

import app.junk.scan2.FileCategory

/** A row of the large-files list: a file, or a category header when [isSection] is set. */
class MediaFile(
    var path: String = "",
    val created: String = "",
    var name: String = "",
    var size: Long = 0,
    val type: String = "",
    val isSection: Boolean = false,
    val sectionSize: Long = 0,
    var category: FileCategory = FileCategory.NULL,
    var isShowItem: Boolean = false,
    var position: Long = 0,
    val lastModified: Long = 0,
) {
    var isShowTop: Boolean = false
    var isCollapsed: Boolean = true
    var isSelected: Boolean = false
    // The same check under the names the screens use (the setters get their own JVM names).
    @set:JvmName("setSelectedAlias")
    var selected by this::isSelected
    @set:JvmName("setCheckedAlias")
    var checked by this::isSelected
    var isChecked by this::isSelected
    /** The header's group check state as last drawn (large-files list). */
    var allSelected: Boolean = false
    var isExpanded: Boolean
        get() = !isCollapsed
        set(value) { isCollapsed = !value }
    @set:JvmName("setExpandedAlias")
    var expanded by this::isExpanded
    val isHeader: Boolean get() = isSection
    val group: FileCategory get() = category
    val groupSize: Long get() = sectionSize
    /** Only the closing row is built with isShowItem: it stays in the list whatever is collapsed. */
    val isAlwaysVisible: Boolean get() = isShowItem
    val isPlaceholder: Boolean get() = isShowItem && !isSection
    /** The date shown in the file-detail dialog. */
    var modified: String = created
}
