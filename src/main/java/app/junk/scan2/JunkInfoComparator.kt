package app.junk.scan2

/**
 * Orders the junk list for display: the top summary row first, the closing row last, and the
 * group headers and items between them by the position the scan gave them (index).
 */
object JunkInfoComparator : Comparator<JunkInfo> {
    override fun compare(a: JunkInfo, b: JunkInfo): Int = when {
        a.isTop != b.isTop -> if (a.isTop) -1 else 1
        a.isBottom != b.isBottom -> if (a.isBottom) 1 else -1
        else -> a.index.compareTo(b.index)
    }
}
