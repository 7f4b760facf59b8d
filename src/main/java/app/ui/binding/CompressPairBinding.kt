/*
 * Inflates the compression pair page and binds its toolbar, list, saved-size text and action area,
 * exposing the top RelativeLayout through getRoot.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R

/** Binding of fragment_image_compression_pair: the pair list, the saved-size text and the action. */
class CompressPairBinding(
    private val root: RelativeLayout,
    val toolbar: AppToolbar,
    val recyclerView: RecyclerView,
    val sizeText: TextView,
    val actionLayout: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CompressPairBinding {
            // Each findViewById below ends in !!, so a missing id throws NullPointerException here
            // rather than leaving a null field. actionLayout is typed only as View, so any view
            // type under rl_action fits.
            val v = inflater.inflate(R.layout.fragment_image_compression_pair, parent, attach)
            return CompressPairBinding(
                v as RelativeLayout, v.findViewById<AppToolbar>(R.id.toolbar)!!, v.findViewById<RecyclerView>(R.id.recycler_view)!!,
                v.findViewById<TextView>(R.id.tv_saved)!!, v.findViewById<View>(R.id.rl_action)!!,
            )
        }
    }
}
