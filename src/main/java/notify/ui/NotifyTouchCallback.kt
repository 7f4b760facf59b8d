package notify.ui

import checklist.NotifyAdapter
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Type 0 wraps a NotifyAdapter for swipes. (Type 1, drag reordering of capture pages, served a
 * feature that is not in this program and was taken out.) host is cast by type, so only the
 * matching public constructor may create instances.
 */
class NotifyTouchCallback private constructor(private val type: Int, private val host: Any) : ItemTouchHelper.Callback() {

    constructor(adapter: NotifyAdapter) : this(0, adapter)

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        when (type) {
            else -> super.clearView(recyclerView, viewHolder)
        }
    }

    override fun getAnimationDuration(recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float): Long {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when (type) {
            else -> 263172
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        when (type) {
            else -> super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        when (type) {
            // Type 0 changes nothing on a move.
            0 -> {}
        }
        // The move is always reported as accepted.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (type) {
            // Swipes are forwarded only for type 0. Removal is left to the listener, and a null
            // listener drops the swipe.
            0 -> (host as NotifyAdapter).onSwipeListener?.invoke(viewHolder.itemView)
        }
    }
}
