/*
 * Inflates the group header row layout and wraps its root and eight child views in a ViewBinding.
 * The companion inflate is the entry point: it inflates the layout, looks up each child by id and
 * passes the views to the constructor. A second set of fields then exposes the same views under
 * other names.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R

/**
 * Binding of item_group_header, the group row of the grouped file lists. The large-files list and
 * the downloads list call the same views by different names: titleView/titleText,
 * sizeView/countText, selectRow/downloadButton (group check), expandRow/rowLayout (open or close),
 * expandedContent/divider and collapsedContent/footer.
 */
class HeaderItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val titleView: TextView,
    @JvmField val sizeView: TextView,
    @JvmField val selectRow: LinearLayout,
    @JvmField val expandRow: LinearLayout,
    @JvmField val checkIcon: ImageView,
    @JvmField val expandIcon: ImageView,
    @JvmField val expandedContent: View,
    @JvmField val collapsedContent: View,
) : ViewBinding {
    /**
     * These six fields are aliases set once at construction, and each refers to the same view
     * object as its constructor counterpart, so a change made through either name shows in both.
     */
    @JvmField val titleText: TextView = titleView
    @JvmField val countText: TextView = sizeView
    @JvmField val downloadButton: LinearLayout = selectRow
    @JvmField val rowLayout: LinearLayout = expandRow
    @JvmField val divider: View = expandedContent
    @JvmField val footer: View = collapsedContent

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): HeaderItemBinding {
            // attachToRoot is false, so the parent only supplies layout parameters and the view
            // comes back unattached. The cast fails if the layout's root is not a
            // ConstraintLayout.
            val view = inflater.inflate(R.layout.item_group_header, parent, false) as ConstraintLayout
            // Each lookup is forced non-null, so a missing id throws a NullPointerException here
            // rather than later, when the view is used.
            return HeaderItemBinding(
                view,
                view.findViewById<TextView>(R.id.group_header_title)!!,
                view.findViewById<TextView>(R.id.group_header_size)!!,
                view.findViewById<LinearLayout>(R.id.group_header_select)!!,
                view.findViewById<LinearLayout>(R.id.group_header_row)!!,
                view.findViewById<ImageView>(R.id.group_header_check)!!,
                view.findViewById<ImageView>(R.id.group_header_expand_icon)!!,
                view.findViewById<View>(R.id.group_header_open)!!,
                view.findViewById<View>(R.id.group_header_closed)!!,
            )
        }
    }
}
