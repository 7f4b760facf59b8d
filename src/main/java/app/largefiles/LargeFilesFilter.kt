/*
 * Function objects used as callbacks and list predicates: kind 0 ignores its argument and returns
 * Unit, while kind 1 returns true for a MediaFile that is neither a header nor always visible.
 */
package app.largefiles

import app.junk.scan.MediaFile

class LargeFilesFilter(private val kind: Int) : (Any?) -> Any? {
    companion object {
        val CLEAR_SELECTION = LargeFilesFilter(0)
        val UNLOCKED_FILTER = LargeFilesFilter(1)
    }

    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                return Unit
            }
            else -> {
                val mediaFile = v as MediaFile
                // Passed to removeAll, this drops such entries and keeps headers and
                // always-visible items.
                return !mediaFile.isHeader && !mediaFile.isAlwaysVisible
            }
        }
    }
}
