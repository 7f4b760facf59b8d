/*
 * Supplies a RecyclerView scroll listener whose onScrolled callback takes no action.
 */
package notify.ui

import androidx.recyclerview.widget.RecyclerView

class NotifyScrollListener : RecyclerView.OnScrollListener() {
    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }
}
