// Moved aside from SpacingItemDecoration.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-3
import android.graphics.Canvas
// ---- first commit lines 6-6
import androidx.recyclerview.widget.GridLayoutManager
// ---- first commit lines 8-9
import androidx.recyclerview.widget.Y_2
import androidx.recyclerview.widget.o0_2
// ---- first commit lines 25-31
    constructor(calendar: h_2) : super() {
        type = 1
        owner = calendar
        s_2.c(null)
        s_2.c(null)
    }

// ---- first commit lines 84-89

    override fun g(c: Canvas, parent: RecyclerView) {

        // Only type 1 draws, and only with the expected adapter and grid layout.
        if (type != 1) {
            return
// ---- first commit lines 91-101

        if (parent.adapter !is u_2) return
        if (parent.layoutManager !is GridLayoutManager) return
        val adapter = parent.adapter as u_2
        val grid = parent.layoutManager as GridLayoutManager

        val adapterHolder = owner as h_2

        throw NullPointerException()
    }
}
