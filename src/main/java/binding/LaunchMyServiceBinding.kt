/*
 * Gives the photo grid page typed access to its views. inflate builds the fragment_fc_images tree,
 * casts the returned view to RelativeLayout and looks up each child by its fcimg_ id, passing them
 * in the constructor's order. getRoot returns that root for the host to attach. Callers then reach
 * the grid, the parts of the clean button, the select-all box, the tip panel and the cleaning
 * cover through the fields instead of searching the tree.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.opensource.svgaplayer.SVGAImageView

/**
 * Binding of fragment_fc_images, the photo grid page: infoHolder is the grid, frameContainer the
 * clean button (iconView, lottieAnimationView, counterText inside), ivSelected the select-all box,
 * bottomContainer a tip panel, tempContainer/tempView the cleaning cover.
 */
class LaunchMyServiceBinding(
    private val root: RelativeLayout,
    val toolbar: AppToolbar,
    val tempContainer: SVGAImageView,
    val tempView: View,
    val infoHolder: RecyclerView,
    val frameContainer: FrameLayout,
    val bottomContainer: LinearLayout,
    val ivSelected: ImageView,
    val iconView: ImageView,
    val lottieAnimationView: LottieAnimationView,
    val counterText: TextView,
) : ViewBinding {
    /**
     * Returns the RelativeLayout passed in by inflate.
     */
    override fun getRoot(): View = root

    companion object {
        /**
         * Lets Java code call LaunchMyServiceBinding.inflate directly rather than through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LaunchMyServiceBinding {
            // With attachToParent true and a non-null parent, inflate returns parent, so the cast
            // then applies to the parent rather than to the layout's own root.
            val view = inflater.inflate(R.layout.fragment_fc_images, parent, attachToParent) as RelativeLayout
            // Arguments pair with constructor parameters by position, so fcimg_svga becomes
            // tempContainer and fcimg_temp_view becomes tempView. ivSelected and iconView are both
            // ImageView, so swapping fcimg_select_all and fcimg_clean_icon would still compile but
            // would wire the wrong view. Any missing id throws at its !!.
            return LaunchMyServiceBinding(
                view,
                view.findViewById<AppToolbar>(R.id.fcimg_toolbar)!!,
                view.findViewById<SVGAImageView>(R.id.fcimg_svga)!!,
                view.findViewById<View>(R.id.fcimg_temp_view)!!,
                view.findViewById<RecyclerView>(R.id.fcimg_grid)!!,
                view.findViewById<FrameLayout>(R.id.fcimg_clean)!!,
                view.findViewById<LinearLayout>(R.id.fcimg_bottom)!!,
                view.findViewById<ImageView>(R.id.fcimg_select_all)!!,
                view.findViewById<ImageView>(R.id.fcimg_clean_icon)!!,
                view.findViewById<LottieAnimationView>(R.id.fcimg_clean_anim)!!,
                view.findViewById<TextView>(R.id.fcimg_clean_text)!!,
            )
        }
    }
}
