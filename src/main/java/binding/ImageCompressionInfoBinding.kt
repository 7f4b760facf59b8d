/*
 * Gives the photo picker page typed references to its views so callers need no lookups of their
 * own. The companion's inflate builds the whole tree once, takes its root as a RelativeLayout,
 * finds each child by id and passes them all to the constructor. getRoot then hands that root back
 * to whatever hosts the page.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R

/** Binding of fragment_image_compression_info, the photo picker page of the compression job. */
class ImageCompressionInfoBinding(
    private val root: RelativeLayout,
    val toolbar: AppToolbar,
    val expandableList: ExpandableListView,
    val actionLayout: RelativeLayout,
    val actionIcon: ImageView,
    val lottieView: LottieAnimationView,
    val titleText: TextView,
    val subtitleText: TextView,
    val previewLayout: RelativeLayout,
    val previewImage: ImageView,
) : ViewBinding {
    /**
     * Returns the inflated RelativeLayout, which is the view the host attaches or shows.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ImageCompressionInfoBinding {
            // LayoutInflater returns the layout's own root when attach is false, but returns
            // parent when attach is true and parent is non-null, so the cast and lookups below act
            // on whichever view comes back.
            val v = inflater.inflate(R.layout.fragment_image_compression_info, parent, attach)
            // Each lookup is forced with !!, so a layout without one of these ids fails here with
            // a NullPointerException. A root that is not a RelativeLayout fails the cast with a
            // ClassCastException.
            return ImageCompressionInfoBinding(
                v as RelativeLayout, v.findViewById<AppToolbar>(R.id.toolbar)!!, v.findViewById<ExpandableListView>(R.id.expandable_list)!!,
                v.findViewById<RelativeLayout>(R.id.rl_action)!!, v.findViewById<ImageView>(R.id.iv_action)!!, v.findViewById<LottieAnimationView>(R.id.lottie_action)!!,
                v.findViewById<TextView>(R.id.tv_save_title)!!, v.findViewById<TextView>(R.id.tv_found)!!, v.findViewById<RelativeLayout>(R.id.rl_preview)!!,
                v.findViewById<ImageView>(R.id.iv_preview)!!,
            )
        }
    }
}
