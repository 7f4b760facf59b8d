package app.junk.scan2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of a junk group header row (layout item_junk_group): the group's checkbox area, its
 * title and size, and the expand chevron.
 */
class JunkGroupBinding(
    private val rootView: ConstraintLayout,
    @JvmField val checkboxImage: ImageView,
    @JvmField val categoryIcon: View,
    @JvmField val arrowImage: ImageView,
    @JvmField val checkLayout: LinearLayout,
    @JvmField val rowLayout: LinearLayout,
    @JvmField val titleText: TextView,
    @JvmField val sizeText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
