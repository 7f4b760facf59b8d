/*
 * Binds the large-files page. This covers the toolbar, the clean button with its icon, animation
 * and size text, the count and total texts, the list, the no-data view and the content layout.
 * inflate builds the page from fragment_large_files, looks each child up once and passes them to
 * the constructor. getRoot then exposes the RelativeLayout through the ViewBinding contract.
 */
package app.ui.binding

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

/** Binding of fragment_large_files (the large-files list page). */
class LargeFilesBinding(
    private val root: RelativeLayout,
    val toolbar: AppToolbar,
    val cleanButton: FrameLayout,
    val countText: TextView,
    val totalText: TextView,
    val recycler: RecyclerView,
    val sizeText: TextView,
    val cleanIcon: ImageView,
    val animationView: LottieAnimationView,
    val noDataView: View,
    val contentLayout: LinearLayout,
) : ViewBinding {
    /**
     * Returns the root captured in inflate, widened to View.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LargeFilesBinding {
            // When attachToParent is false, inflate returns the page root, which must be a
            // RelativeLayout for this cast to succeed.
            val view = inflater.inflate(R.layout.fragment_large_files, parent, attachToParent) as RelativeLayout
            // Order matters: countText, totalText and sizeText are all TextViews, so swapping two
            // of their IDs would still compile. A missing ID throws NullPointerException at its
            // !!.
            return LargeFilesBinding(
                view,
                view.findViewById<AppToolbar>(R.id.lflist_toolbar)!!,
                view.findViewById<FrameLayout>(R.id.lflist_clean)!!,
                view.findViewById<TextView>(R.id.lflist_count)!!,
                view.findViewById<TextView>(R.id.lflist_total)!!,
                view.findViewById<RecyclerView>(R.id.lflist_recycler)!!,
                view.findViewById<TextView>(R.id.lflist_clean_text)!!,
                view.findViewById<ImageView>(R.id.lflist_clean_icon)!!,
                view.findViewById<LottieAnimationView>(R.id.lflist_clean_anim)!!,
                view.findViewById<View>(R.id.lflist_no_data)!!,
                view.findViewById<LinearLayout>(R.id.lflist_content)!!,
            )
        }
    }
}
