package app.junk.scan

import android.graphics.drawable.Drawable
import app.junk.scan2.FileCategory

/**
 * One file (or a group header / footer row) found by the storage scans. Scanners fill path, name,
 * lastModified, size and mimeType; the lists set fileType, type and the row flags.
 */
class FileItem(
    val path: String = "",
    val name: String = "",
    val lastModified: Long = 0,
    val size: Long = 0,
    val mimeType: String = "",
    var fileType: PreviewType = PreviewType.NULL,
    val isTitle: Boolean = false,
    var isShowItem: Boolean = true,
    val totalSize: Long = 0,
    var type: FileCategory = FileCategory.NULL,
    var apkIcon: Drawable? = null,
    val isBottom: Boolean = false,
    var isChecked: Boolean = false,
    var apkVersion: String = "",
    var index: Int = 0,
    var isNeedRect: Boolean = false,
) {
    /** A group header's "whole group checked" state as last drawn (downloads list). */
    var isAllChecked: Boolean = false

    /** The footer row flag under the name BatteryUiCallback (kind 22) reads. */
    val isShowBottom: Boolean get() = isBottom

    /** The positional form used for group headers and the footer row. */
    constructor(
        path: String?, name: String?, lastModified: Long, size: Long, mimeType: String?,
        isTitle: Boolean, isShowItem: Boolean, totalSize: Long, type: FileCategory,
        apkIcon: Drawable?, isBottom: Boolean, isChecked: Boolean,
    ) : this(
        path ?: "", name ?: "", lastModified, size, mimeType ?: "", PreviewType.NULL,
        isTitle, isShowItem, totalSize, type, apkIcon, isBottom, isChecked
    )
}
