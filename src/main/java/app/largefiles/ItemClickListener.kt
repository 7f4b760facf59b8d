/*
 * Toggles state on a large-files row when clicked: kind 0 flips expansion and redraws the whole
 * list, any other kind flips selection and reports it to the adapter's callback.
 */
package app.largefiles

import android.view.View
import app.junk.scan.MediaFile

class ItemClickListener(
    val item: MediaFile,
    val adapter: LargeFilesAdapter,
    val holder: ConstraintViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            try {
                item.isExpanded = !item.isExpanded
                // Passes the position just below this row, e.g. 4 for row 3.
                adapter.onDeleteRequested?.let { it(item, holder.layoutPosition + 1) }
                adapter.notifyDataSetChanged()
            } catch (_: Exception) {
            }
        } else {
            try {
                item.allSelected = !item.allSelected
                adapter.onItemSelected?.let { it(item.allSelected, item.path, holder.layoutPosition) }
            } catch (_: Exception) {
            }
        }
    }
}
