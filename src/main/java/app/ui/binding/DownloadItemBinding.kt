/*
 * Inflates one downloads file row and binds its texts, check icon, row, rect, thumbnail frame and
 * icon, exposing the inflated LinearLayout as root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R

/** Binding of item_download_file, a file row of the deep-clean downloads list. */
class DownloadItemBinding(
    private val root: LinearLayout,
    val hintText: TextView,
    val nameText: TextView,
    val sizeText: TextView,
    val checkIcon: ImageView,
    val rowLayout: LinearLayout,
    val rectView: View,
    val thumbFrame: FrameLayout,
    val iconView: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(inflater: LayoutInflater, parent: ViewGroup?): DownloadItemBinding {
            // Passing parent with attach false lets the inflater take layout parameters from the
            // parent without adding the row to it. The row stays detached, so the caller decides
            // where it goes. parent may be null.
            val view = inflater.inflate(R.layout.item_download_file, parent, false) as LinearLayout
            // Arguments follow the constructor order. hintText and nameText are both TextViews, so
            // swapping the dl_hint and dl_name lookups compiles but crosses the texts. Any missing
            // id throws NullPointerException through !!.
            return DownloadItemBinding(
                view,
                view.findViewById<TextView>(R.id.dl_hint)!!,
                view.findViewById<TextView>(R.id.dl_name)!!,
                view.findViewById<TextView>(R.id.dl_size)!!,
                view.findViewById<ImageView>(R.id.dl_check)!!,
                view.findViewById<LinearLayout>(R.id.dl_row)!!,
                view.findViewById<View>(R.id.dl_rect)!!,
                view.findViewById<FrameLayout>(R.id.dl_thumb_frame)!!,
                view.findViewById<ImageView>(R.id.dl_icon)!!,
            )
        }
    }
}
