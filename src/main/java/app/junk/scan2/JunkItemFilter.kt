/*
 * Keeps only real junk rows, rejecting title, top and bottom rows.
 */
package app.junk.scan2

object JunkItemFilter : Function1<JunkInfo, Boolean> {
    override fun invoke(item: JunkInfo): Boolean {
        return !item.isTitle && !item.isTop && !item.isBottom
    }
}
