package notify.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Without notification permission the list starts with the two permission rows; once they are
 * scrolled out of sight the footer tip (tips) takes their place.
 */
class NotifyTipsScrollListener(
    private val manager: LinearLayoutManager,
    private val fragment: Fragment,
    private val tips: View
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.view == null) return
        tips.visibility = if (manager.findFirstVisibleItemPosition() >= 2) View.VISIBLE else View.GONE
    }
}
