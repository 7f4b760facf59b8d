package listeners

import android.view.View
import ui.LanguageAdapter

/**
 * A list row's click, which hands the row's position to the adapter's listener. Kind 1 is the
 * language list.
 */
class PositionClickListener(
    private val position: Int,
    private val kind: Int,
    private val adapter: LanguageAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener?.invoke(position)
    }
}
