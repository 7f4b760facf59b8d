/*
 * Passes the row's FileItem to the adapter's onItemClick on click; index 0 and every other index
 * act alike, and a null callback does nothing.
 */
package app.alsalor.scan

import android.view.View

class ItemClickListener(
    private val adapter: FileListAdapter,
    private val item: FileListUiItem,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {

            0 -> {
                adapter.onItemClick?.invoke(item.data)
            }

            else -> {
                adapter.onItemClick?.invoke(item.data)
            }


        }
    }
}
