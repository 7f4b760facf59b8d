/*
 * Handles a click on a junk group row. lambdaType 0 toggles the row's expanded flag and reports it
 * through onScanUpdate with the following position; any other value toggles all-checked and
 * reports it through onSelectionChanged.
 */
package app.junk.scan2

import android.view.View

internal class JunkItemClickListener(
    private val junk: JunkInfo, 
    private val adapter: JunkAdapter, 
    private val holder: GroupItemViewHolder,
    private val lambdaType: Int
) : View.OnClickListener {
    override fun onClick(p1: View?): Unit =when(lambdaType){
        0 -> run {
            try { junk.isShowItem = !junk.isShowItem; adapter.onScanUpdate?.invoke(junk, holder.getLayoutPosition() + 1) } catch (_: Exception) {}
        }
        else -> run {
            try { 
                junk.isAllChecked = !junk.isAllChecked
                adapter.onSelectionChanged?.invoke(junk.isAllChecked, junk.type, holder.getLayoutPosition())
            } catch (_: Exception) {}
        }
    }
    
}
