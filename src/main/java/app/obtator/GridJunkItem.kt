package app.obtator

import app.junk.scan.FileItem

/** A cell of a photo/video grid: the file, its check, and haveMore on the last cell of a preview. */
class GridJunkItem(@JvmField val file: FileItem, @JvmField var isChecked: Boolean, var isExpanded: Boolean) {
    var haveMore = false
    val data: FileItem get() = file
    @set:JvmName("setCheckedAlias")
    var checked by this::isChecked
}
