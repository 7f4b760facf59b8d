/*
 * Holds a file's path, name, size, type and icon together with list selection and display flags.
 * equals, hashCode and toString are written by hand over all twenty properties in the same order,
 * giving value equality like a data class. Because mutable flags such as isChecked take part,
 * changing one changes both equality and the hash.
 */
package app.junk.scan

import android.graphics.drawable.Drawable
import app.junk.scan2.FileCategory

class FCFile(
    val path: String = "",
    val name: String = "",
    var apkVersion: String = "",
    var apkIcon: Drawable? = null,
    val lastModified: Long = 0,
    val size: Long = 0,
    val mimeType: String = "",
    var isChecked: Boolean = false,
    var isAllChecked: Boolean = false,
    val isTitle: Boolean = false,
    val totalSize: Long = 0,
    var isShowItem: Boolean = true,
    val isShowTop: Boolean = true,
    var index: Int = 0,
    var type: FileCategory = FileCategory.VIDEO,
    var isNeedRect: Boolean = false,
    var fileType: PreviewType = PreviewType.NULL,
    val isShowBottom: Boolean = false,
    val isTop: Boolean = true,
    val isBottom: Boolean = false,
) {

    /**
     * Two instances are equal only when every one of the twenty properties matches; the first
     * mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FCFile) return false
        if (path != other.path) return false
        if (name != other.name) return false
        if (apkVersion != other.apkVersion) return false
        // apkIcon is compared with the Drawable's own equals, so two separately loaded icons of
        // the same image need not match.
        if (apkIcon != other.apkIcon) return false
        if (lastModified != other.lastModified) return false
        if (size != other.size) return false
        if (mimeType != other.mimeType) return false
        if (isChecked != other.isChecked) return false
        if (isAllChecked != other.isAllChecked) return false
        if (isTitle != other.isTitle) return false
        if (totalSize != other.totalSize) return false
        if (isShowItem != other.isShowItem) return false
        if (isShowTop != other.isShowTop) return false
        if (index != other.index) return false
        if (type != other.type) return false
        if (isNeedRect != other.isNeedRect) return false
        if (fileType != other.fileType) return false
        if (isShowBottom != other.isShowBottom) return false
        if (isTop != other.isTop) return false
        if (isBottom != other.isBottom) return false

        return true
    }

    /**
     * Mixes the same properties as equals, multiplying the running result by 31 before adding each
     * one, so equal instances always hash alike. Mutating a var such as isChecked while the object
     * is a HashSet element or HashMap key leaves it stored under its old hash.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + apkVersion.hashCode()
        result = 31 * result + (apkIcon?.hashCode() ?: 0)
        // Folds a Long into an Int. For example, lastModified 0x1_0000_0002 xor its upper half 0x1
        // gives 0x1_0000_0003, whose low 32 bits are 3.
        result = 31 * result + (lastModified xor (lastModified ushr 32)).toInt()
        result = 31 * result + (size xor (size ushr 32)).toInt()
        result = 31 * result + mimeType.hashCode()
        // Booleans hash to 1231 for true and 1237 for false, the same values
        // java.lang.Boolean.hashCode uses.
        result = 31 * result + (if (isChecked) 1231 else 1237)
        result = 31 * result + (if (isAllChecked) 1231 else 1237)
        result = 31 * result + (if (isTitle) 1231 else 1237)
        result = 31 * result + (totalSize xor (totalSize ushr 32)).toInt()
        result = 31 * result + (if (isShowItem) 1231 else 1237)
        result = 31 * result + (if (isShowTop) 1231 else 1237)
        result = 31 * result + index
        result = 31 * result + type.hashCode()
        result = 31 * result + (if (isNeedRect) 1231 else 1237)
        result = 31 * result + fileType.hashCode()
        result = 31 * result + (if (isShowBottom) 1231 else 1237)
        result = 31 * result + (if (isTop) 1231 else 1237)
        result = 31 * result + (if (isBottom) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "FCFile(" +
                "path=" + path + ", " +
                "name=" + name + ", " +
                "apkVersion=" + apkVersion + ", " +
                "apkIcon=" + apkIcon + ", " +
                "lastModified=" + lastModified + ", " +
                "size=" + size + ", " +
                "mimeType=" + mimeType + ", " +
                "isChecked=" + isChecked + ", " +
                "isAllChecked=" + isAllChecked + ", " +
                "isTitle=" + isTitle + ", " +
                "totalSize=" + totalSize + ", " +
                "isShowItem=" + isShowItem + ", " +
                "isShowTop=" + isShowTop + ", " +
                "index=" + index + ", " +
                "type=" + type + ", " +
                "isNeedRect=" + isNeedRect + ", " +
                "fileType=" + fileType + ", " +
                "isShowBottom=" + isShowBottom + ", " +
                "isTop=" + isTop + ", " +
                "isBottom=" + isBottom + ")"
    }
}
