/*
 * Pairs a FileItem with the list's checked and haveMore flags. equals and hashCode cover all
 * three, so two wrappers of one file that differ only in a flag are unequal.
 */
package app.alsalor.scan

import app.junk.scan.FileItem

class FileListUiItem(@JvmField val data: FileItem, @JvmField var isChecked:  Boolean) {
    /**
     * Set after construction, outside the constructor, yet still part of equality and hashing.
     */
    var haveMore = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileListUiItem) return false

        if (data != other.data) return false
        if (isChecked != other.isChecked) return false
        if (haveMore != other.haveMore) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + haveMore.hashCode()
        return result
    }

    override fun toString(): String {
        return "FCFileListUIItem(data=$data, isChecked=$isChecked, haveMore=$haveMore)"
    }
}
