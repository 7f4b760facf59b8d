/*
 * Holds one large-file row's views: the check, icon, name, size and type, and the tag with its
 * background. The companion inflate builds the row from item_large_file and resolves each child
 * once. @JvmField exposes each property as a plain Java field, so Java code reads binding.view5
 * rather than calling a getter.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R

/**
 * Binding of item_large_file: view1 check, view4 icon, view5 name, view6 size, view7 type, view8
 * tag text, view9 tag background; layout is the whole row.
 */
class LargeFileItemBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val view1: ImageView,
    @JvmField val view4: ImageView,
    @JvmField val view5: TextView,
    @JvmField val view6: TextView,
    @JvmField val view7: TextView,
    @JvmField val view8: TextView,
    @JvmField val view9: FrameLayout,
) : ViewBinding {
    /**
     * layout is the same RelativeLayout object as root, giving the row a second name.
     */
    @JvmField
    val layout: RelativeLayout = root

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LargeFileItemBinding {
            // attachToParent is passed through here. When it is false, inflate returns the row
            // itself, which must be a RelativeLayout or the cast throws.
            val view = inflater.inflate(R.layout.item_large_file, parent, attachToParent) as RelativeLayout
            // Arguments follow the constructor order, and each !! throws NullPointerException on a
            // missing ID.
            return LargeFileItemBinding(
                view,
                view.findViewById<ImageView>(R.id.large_file_check)!!,
                view.findViewById<ImageView>(R.id.large_file_icon)!!,
                view.findViewById<TextView>(R.id.large_file_name)!!,
                view.findViewById<TextView>(R.id.large_file_size)!!,
                view.findViewById<TextView>(R.id.large_file_type)!!,
                view.findViewById<TextView>(R.id.large_file_tag)!!,
                view.findViewById<FrameLayout>(R.id.large_file_tag_bg)!!,
            )
        }
    }
}
