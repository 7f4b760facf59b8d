/*
 * Pairs a scanned file with a mutable checked flag; checked reads and writes the same isChecked
 * field.
 */
package alsalor.emptydir.ui

import app.junk.scan.FileItem

data class FCEmptyDirItem(
    val data: FileItem,
    var isChecked: Boolean
) {
    @set:JvmName("setCheckedAlias")
    var checked by this::isChecked
}
