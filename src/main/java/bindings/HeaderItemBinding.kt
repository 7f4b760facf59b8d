package bindings

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.holder.FooterBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar

/**
 * Binding of R.layout.fragment_header_item (NotifyFragment): tvEmpty is the clean button over the
 * list, rlContent the list area, llEmpty the empty state, footer the permission tips.
 */
class HeaderItemBinding(
    private val root: RelativeLayout,
    val tvEmpty: TextView,
    val footer: FooterBinding,
    val rlContent: RelativeLayout,
    val llTips: LinearLayout,
    val llEmpty: LinearLayout,
    val recyclerView: RecyclerView,
    val rlNoPermission: RelativeLayout,
    val toolbar: AppToolbar,
    val variant: Int
) : ViewBinding {
    override fun getRoot() = root
}
