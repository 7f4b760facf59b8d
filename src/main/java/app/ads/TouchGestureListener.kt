/*
 * Gesture listener with two modes fixed by its constructor. Kind 0 builds its own GestureDetector
 * from a Context, and a single tap sets armed. Kind 1 wraps an ItemTouchHelper and starts a drag
 * of the long-pressed row. Every other callback falls back to the default listener behaviour.
 */
package app.ads

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper

class TouchGestureListener : GestureDetector.SimpleOnGestureListener {

    val kind: Int
    val detector: Any
    var armed: Boolean = false

    constructor(context: Context) {
        kind = 0
        detector = GestureDetector(context, this)
    }

    constructor(handle: ItemTouchHelper) {
        kind = 1
        detector = handle
        // Kind 1 is armed from the start, so a long press can start a drag without an earlier tap.
        armed = true
    }

    /**
     * In kind 1, the down event is always reported as handled.
     */
    override fun onDown(e: MotionEvent): Boolean = when (kind) {
        1 -> true
        else -> super.onDown(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                armed = true
                super.onSingleTapUp(e)
            }
            else -> super.onSingleTapUp(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            1 -> {
                if (!armed) return
                val invoker = detector as ItemTouchHelper
                val child = invoker.findChildView(e) ?: return
                val holder = invoker.mRecyclerView.getChildViewHolder(child) ?: return
                val callback = invoker.mCallback
                val recyclerView = invoker.mRecyclerView
                val viewHolder = holder

                val dragFlags = callback.e(viewHolder)
                // If no bits in the drag-direction byte of ItemTouchHelper's flag layout (bits
                // 16–23) are set after layout-direction conversion, the row cannot be dragged.
                if ((ItemTouchHelper.Callback.convertToAbsoluteDirection(dragFlags, recyclerView.layoutDirection) and 0xff0000) == 0) return

                // Acts only for the pointer the helper is tracking. It resets the start point and
                // offsets to the press position, then selects the holder with action state 2,
                // which is drag.
                if (e.getPointerId(0) == invoker.mActivePointerId) {
                    val index = e.findPointerIndex(invoker.mActivePointerId)
                    val x = e.getX(index)
                    val y = e.getY(index)
                    invoker.mInitialTouchX = x
                    invoker.mInitialTouchY = y
                    invoker.mDy = 0f
                    invoker.mDx = 0f
                    invoker.select(viewHolder, 2)
                }
            }
            else -> super.onLongPress(e)
        }
    }
}
