/*
 * Pairs a scanned file with a mutable checked flag; checked delegates to isChecked.
 */
package e3

import app.junk.scan.FileItem

data class FCAudioUIItem(val data: FileItem, var isChecked: Boolean) {
    @set:JvmName("setCheckedAlias")
    var checked by this::isChecked
}
