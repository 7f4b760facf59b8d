/*
 * Adds bottom space under the last row of a RecyclerView list. The type chooses both the gap size
 * and how the last row is detected.
 */
package app.callanix.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import app.util.dpToPx

/**
 * The type picks the behaviour and fixes what owner must be: 0 needs a RecyclerView, 2 a
 * SimilarInfoFragment.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration {

    val type: Int
    val owner: Any

    /**
     * Owner must match type, or the casts in getItemOffsets throw ClassCastException.
     */
    constructor(owner: Any, type: Int) : super() {
        this.type = type
        this.owner = owner
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        when (type) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)

                val pos = parent.getChildViewHolder(view)?.layoutPosition ?: -1
                // With 5 items, lastItem is 4, so only the row at position 4 gets the 10 dp gap.
                val lastItem = (parent.layoutManager?.itemCount ?: 0) - 1

                if (pos == lastItem) {

                    // The gap is converted to pixels with the owner RecyclerView's context.
                    val rv = owner as RecyclerView
                    val context = rv.context
                    outRect.bottom = context.dpToPx(10f).toInt()
                }
            }
            2 -> {

                val pos = parent.getChildLayoutPosition(view)
                // Here the last index comes from state.itemCount, so with 3 items only position 2
                // gets 80 dp.
                val last = state.itemCount - 1

                if (pos == last) {

                    val f = owner as SimilarInfoFragment
                    // The !! throws if the fragment is not attached while offsets are being
                    // computed.
                    val context = f.context!!

                    outRect.bottom = context.dpToPx(80f).toInt()
                }
            }
            else -> {

                // Any other type keeps the default offsets.
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
