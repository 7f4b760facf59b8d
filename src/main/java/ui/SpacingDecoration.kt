/*
 * Item decoration whose kind picks the spacing rule: kind 0 serves LanguageFragment and gives only
 * the last language row an 85 dp bottom gap, while any other kind serves NotifyFragment and sets
 * margins from each item's position and type. Every offset is converted from dp with the recycler
 * view's context.
 */
package ui

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import app.util.dpToPx

class SpacingDecoration(
    private val fragment: Fragment,
    private val recyclerView: RecyclerView,
    private val kind: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (kind) {
            0 -> {
                // super sets all four offsets to zero first, so rows other than the last get no
                // spacing.
                super.getItemOffsets(outRect, view, parent, state)
                // 获取当前项的 position
                val position = parent.getChildAdapterPosition(view)
                // 检查是否是最后一项
                if (position == (fragment as LanguageFragment).languages.size - 1) {
                    // 最后一项的底部边距设置为更大的值
                    outRect.top = 0
                    // Only the bottom is non-zero, leaving 85 dp of space after the last row.
                    outRect.bottom = recyclerView.context.dpToPx(85.0f).toInt()
                    outRect.left = 0
                    outRect.right = 0
                }
            }
            else -> {
                // For a view being removed the position is NO_POSITION (-1); it matches neither
                // special case and gets the default margins without a top.
                val position = parent.getChildAdapterPosition(view)
                val notifyFragment = fragment as NotifyFragment
                // A type 1 item in the first slot is drawn edge to edge with no offsets.
                if (position == 0 && notifyFragment.notifyItems[position].type == 1) {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                    outRect.top = 0
                    // 检查是否是第二项并且类型为 2
                } else if (position == 1 && notifyFragment.notifyItems[position].type == 2) {
                    // A type 2 item in the second slot gets only a 5 dp bottom gap.
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = recyclerView.context.dpToPx(5f).toInt()
                    outRect.top = 0
                } else {
                    // 默认情况下的边距设置
                    outRect.left = recyclerView.context.dpToPx(7f).toInt()
                    // Other rows get 7 dp sides and a 10 dp bottom; only position 0 also gets a 5
                    // dp top, and otherwise top is not set here.
                    outRect.right = recyclerView.context.dpToPx(7f).toInt()
                    outRect.bottom = recyclerView.context.dpToPx(10f).toInt()

                    // 给第一项设置顶部边距
                    if (position == 0) {
                        outRect.top = recyclerView.context.dpToPx(5f).toInt()
                    }
                }
            }
        }
    }
}
