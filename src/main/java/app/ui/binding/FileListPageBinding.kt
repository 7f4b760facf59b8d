/*
 * Gives the one-category list page typed access to its toolbar, list, the parts of its clean
 * button and its select-all icon. The companion inflate builds the page from fragment_fc_list and
 * looks each child up once. It then passes the children to the constructor in the order of its
 * parameters, and callers read the views through the resulting properties.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R

/**
 * Binding of fragment_fc_list, the deep-clean one-category list page: androidComponentLazy is the
 * clean button, coreComponentLazy its icon, view its animation, statsLazy its text and viewLazy
 * the select-all icon.
 */
class FileListPageBinding(
    private val root: RelativeLayout,
    val toolbarLayout: AppToolbar,
    val recyclerView: RecyclerView,
    val androidComponentLazy: FrameLayout,
    val coreComponentLazy: ImageView,
    val view: LottieAnimationView,
    val statsLazy: TextView,
    val viewLazy: ImageView,
) : ViewBinding {
    /**
     * Returns the RelativeLayout captured in inflate, widened to View, so callers that need
     * RelativeLayout methods must cast.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FileListPageBinding {
            // With attachToParent false, inflate returns the layout's own root. The cast requires
            // that root to be a RelativeLayout, and a ClassCastException is thrown here otherwise.
            val view = inflater.inflate(R.layout.fragment_fc_list, parent, attachToParent) as RelativeLayout
            // Argument order must match the constructor: the clean icon, animation and text sit
            // between the clean frame and the select-all icon. A missing ID fails at its !! with a
            // NullPointerException.
            return FileListPageBinding(
                view,
                view.findViewById<AppToolbar>(R.id.fclist_toolbar)!!,
                view.findViewById<RecyclerView>(R.id.fclist_recycler)!!,
                view.findViewById<FrameLayout>(R.id.fclist_clean)!!,
                view.findViewById<ImageView>(R.id.fclist_clean_icon)!!,
                view.findViewById<LottieAnimationView>(R.id.fclist_clean_anim)!!,
                view.findViewById<TextView>(R.id.fclist_clean_text)!!,
                view.findViewById<ImageView>(R.id.fclist_select_all)!!,
            )
        }
    }
}
