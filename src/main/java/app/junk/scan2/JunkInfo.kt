/*
 * Holds one row of the junk scan list, either an entry or, with isTitle set, a group header, and
 * orders rows by descending size, breaking ties by descending totalSize.
 */
package app.junk.scan2

data class JunkInfo(
    val packageName: String = "",
    val name: String = "",
    val path: String = "",
    val size: Long = 0,
    var isChecked: Boolean = true,
    var isAllChecked: Boolean = true,
    val isTitle: Boolean = false,
    var type: JunkCategory = JunkCategory.NULL,
    val totalSize: Long = 0,
    var isShowItem: Boolean = true,
    var index: Int = 0,
    val isBottom: Boolean = false,
    var isNeedRect: Boolean = false,
    val isTop: Boolean = false,
) : Comparable<JunkInfo> {

    /** The positional form the junk scan uses for its group headers and the trailing row. */
    constructor(
        packageName: String?, name: String?, path: String?, size: Long, isChecked: Boolean,
        isAllChecked: Boolean, isTitle: Boolean, type: JunkCategory, totalSize: Long,
        isBottom: Boolean, isNeedRect: Boolean,
    ) : this(
        packageName ?: "", name ?: "", path ?: "", size, isChecked, isAllChecked, isTitle, type,
        totalSize, isBottom = isBottom, isNeedRect = isNeedRect
    )

    override fun compareTo(other: JunkInfo): Int {
        // The arguments are swapped so larger sizes sort first: size 500 against 200 gives
        // 200.compareTo(500), which is negative, so the 500 row comes first.
        val diff = other.size.compareTo(this.size)
        return if (diff == 0) {
            other.totalSize.compareTo(this.totalSize)
        } else {
            diff
        }
    }

}
