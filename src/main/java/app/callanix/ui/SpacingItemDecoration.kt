package app.callanix.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.Y_2
import androidx.recyclerview.widget.o0_2
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.google.android.material.datepicker.h_2
import com.google.android.material.datepicker.s_2
import com.google.android.material.datepicker.u_2
import util.dpToPx

/**
 * The type picks the behaviour and fixes what owner must be: 0 needs a RecyclerView, 2 a
 * SimilarInfoFragment, 1 the calendar object.
 */
class SpacingItemDecoration : Y_2 {

    val type: Int
    val owner: Any

    constructor(calendar: h_2) : super() {
        type = 1
        owner = calendar
        s_2.c(null)
        s_2.c(null)
    }

    /**
     * Owner must match type, or the casts in f throw ClassCastException.
     */
    constructor(owner: Any, type: Int) : super() {
        this.type = type
        this.owner = owner
    }

    override fun f(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: o0_2
    ) {

        when (type) {
            0 -> {
                super.f(outRect, view, parent, state)

                val pos = RecyclerView.L(view)?.layoutPosition ?: -1
                // Only the last item gets a 10dp bottom inset, leaving space under the list.
                val lastItem = (parent.layoutManager?.D() ?: 0) - 1

                if (pos == lastItem) {

                    val rv = owner as RecyclerView
                    val context = rv.context
                    outRect.bottom = dpToPx(context, 10f).toInt()
                }
            }
            2 -> {

                val pos = RecyclerView.J(view)
                // This counts items from the RecyclerView state, and gives the last one 80dp of
                // space below it.
                val last = state.b() - 1

                if (pos == last) {

                    val f = owner as SimilarInfoFragment
                    // This throws if the fragment is no longer attached.
                    val context = f.context!!

                    outRect.bottom = dpToPx(context, 80f).toInt()
                }
            }
            else -> {

                super.f(outRect, view, parent, state)
            }
        }
    }

    override fun g(c: Canvas, parent: RecyclerView) {

        // Only type 1 draws, and only with the expected adapter and grid layout.
        if (type != 1) {
            return
        }

        if (parent.adapter !is u_2) return
        if (parent.layoutManager !is GridLayoutManager) return
        val adapter = parent.adapter as u_2
        val grid = parent.layoutManager as GridLayoutManager

        val adapterHolder = owner as h_2

        throw NullPointerException()
    }
}
