/*
 * Holds typed references to the views of one file row so the row can be filled without repeated
 * lookups. The companion bind inflates item_file_list, resolves each child by ID once and passes
 * them all to the constructor. getRoot then exposes the row's LinearLayout through the ViewBinding
 * contract.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R

/** Binding of item_file_list, a file row of the deep-clean scan sections with its "more" line. */
class FileListItemBinding(
    private val root: LinearLayout,
    val itemLayout: LinearLayout,
    val iconIv: ImageView,
    val nameTv: TextView,
    val descTv: TextView,
    val sizeTv: TextView,
    val checkIv: ImageView,
    val moreLayout: LinearLayout,
    val moreTv: TextView,
) : ViewBinding {
    /**
     * Narrows the return type to LinearLayout, so callers can use it as one without casting.
     */
    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun bind(inflater: LayoutInflater, parent: ViewGroup?): FileListItemBinding {
            // Inflates without attaching: parent only supplies layout params, and the caller must
            // add the returned row itself. The cast throws ClassCastException if the layout's root
            // is not a LinearLayout.
            val view = inflater.inflate(R.layout.item_file_list, parent, false) as LinearLayout
            // Each !! turns a missing ID into a NullPointerException here, so a broken layout
            // fails when the row is bound rather than on first use.
            return FileListItemBinding(
                view,
                view.findViewById<LinearLayout>(R.id.fl_row)!!,
                view.findViewById<ImageView>(R.id.fl_icon)!!,
                view.findViewById<TextView>(R.id.fl_name)!!,
                view.findViewById<TextView>(R.id.fl_desc)!!,
                view.findViewById<TextView>(R.id.fl_size)!!,
                view.findViewById<ImageView>(R.id.fl_check)!!,
                view.findViewById<LinearLayout>(R.id.fl_more)!!,
                view.findViewById<TextView>(R.id.fl_more_text)!!,
            )
        }
    }
}
