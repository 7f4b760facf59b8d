/*
 * Inflates one empty-folder row and binds its date, name, icon and check views. The inflated
 * LinearLayout serves as both root and view5.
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

/** Binding of item_empty_dir: view1 date, view5 row, view6 name, view7 icon, checkIv check. */
class EmptyDirItemBinding(
    private val root: LinearLayout,
    val view1: TextView,
    val view5: LinearLayout,
    val view6: TextView,
    val view7: ImageView,
    val checkIv: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): EmptyDirItemBinding {
            // Attach false keeps the row detached, so the as cast applies to the row itself.
            val view = inflater.inflate(R.layout.item_empty_dir, parent, false) as LinearLayout
            // view5 receives the root itself rather than a looked-up child. Anything set on view5,
            // such as a click listener or a background, therefore applies to the whole row.
            return EmptyDirItemBinding(
                view,
                view.findViewById<TextView>(R.id.empty_dir_date)!!,
                view,
                view.findViewById<TextView>(R.id.empty_dir_name)!!,
                view.findViewById<ImageView>(R.id.empty_dir_icon)!!,
                view.findViewById<ImageView>(R.id.empty_dir_check)!!,
            )
        }
    }
}
