package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R

/**
 * Binding of the junk list's top row (layout item_junk_file): the total junk size, as a number and
 * a unit.
 */
class ItemJunkFileBinding(
    private val rootView: LinearLayout,
    @JvmField val valueText: TextView,
    @JvmField val unitText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemJunkFileBinding =
            ItemJunkFileBinding(view as LinearLayout, view.findViewById<TextView>(R.id.junk_total_value)!!, view.findViewById<TextView>(R.id.junk_total_unit)!!)
    }
}
