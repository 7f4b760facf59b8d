/*
 * Click handler for a header row's two targets, chosen by action. Action 0 flips isShowItem,
 * reports the item and the position after the header through onItemClick, then redraws the whole
 * adapter. Any other action flips isAllChecked and passes the new state, the type and the header
 * position to onItemCheck.
 */
package app.junk.ui

import android.view.View
import app.junk.scan.FileItem

class ItemClickListener(
    private val item: FileItem,
    private val adapter: FileAdapter,
    private val holder: HeaderViewHolder,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {  // expand or collapse the group
                // If the callback throws, the flag stays toggled and the redraw is skipped, since
                // the exception is swallowed.
                try {
                    item.isShowItem = !item.isShowItem
                    val pos = holder.layoutPosition + 1
                    adapter.onItemClick?.invoke(item, pos)
                    adapter.notifyDataSetChanged()
                } catch (_: Exception) {
                }
            }

            else -> {  // check or uncheck the whole group
                try {
                    // This branch does not notify the adapter itself.
                    item.isAllChecked = !item.isAllChecked
                    adapter.onItemCheck?.invoke(item.isAllChecked, item.type, holder.layoutPosition)
                } catch (_: Exception) {
                }
            }
        }
    }
}
