/*
 * Wraps an inflated group-header layout: bind looks up six child views by id, once each, and keeps
 * them with the root. Any missing id fails at once with a NullPointerException from !!.
 */
package app.ads

import android.view.View
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R

/** Binding of item_group, the header of a photo group in the compression picker. */
class GroupItemBinding(
    private val root: View,
    val nameTv: View,
    val indicateIv: View,
    val sizeTv: View,
    val checkIv: View,
    val llHas: View,
    val llNo: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = GroupItemBinding(
            view, view.findViewById<View>(R.id.nameTv)!!, view.findViewById<View>(R.id.indicateIv)!!, view.findViewById<View>(R.id.sizeTv)!!,
            view.findViewById<View>(R.id.checkIv)!!, view.findViewById<View>(R.id.llHas)!!, view.findViewById<View>(R.id.llNo)!!,
        )
    }
}
