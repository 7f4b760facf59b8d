package app.junk.scan2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of one junk item row (layout include_native_ad): type icon, name, size and checkbox;
 * markerView is hidden while the item's group is collapsed.
 */
class JunkItemBinding(
    private val rootView: RelativeLayout,
    @JvmField val typeIcon: ImageView,
    @JvmField val markerView: View,
    @JvmField val checkboxImage: ImageView,
    @JvmField val itemLayout: LinearLayout,
    @JvmField val nameText: TextView,
    @JvmField val sizeText: TextView,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
