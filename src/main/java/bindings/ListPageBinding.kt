/*
 * Holds the empty-folders page's views and adds alias getters under the names the list helpers
 * use. The aliases only return the constructor fields each time they are read. application alone
 * does work: it looks up the empty panel on first access and wraps it in a BarBinding with the
 * page's kind.
 */
package bindings

import android.view.View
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
import parts.BarBinding

/**
 * Binding of the deep-clean empty-folders page (fragment_fc_empty). The list helpers call the
 * select-all icon androidComponentLazy, the list view, the bottom bar viewLazy and the empty panel
 * application.view.
 */
class ListPageBinding(
    private val root: RelativeLayout,
    val cleanButton: FrameLayout,
    val bottomBar: BarBinding,
    val selectAllIcon: ImageView,
    val cleanIcon: ImageView,
    val cleanAnimation: LottieAnimationView,
    val recyclerView: RecyclerView,
    val svgaView: SVGAImageView,
    val svgaLayout: RelativeLayout,
    val toolbar: AppToolbar,
    val cleanText: TextView,
    val countText: TextView,
    val kind: Int,
) : ViewBinding {
    /**
     * Same object as selectAllIcon, with no copy made.
     */
    val androidComponentLazy: ImageView get() = selectAllIcon
    val view: RecyclerView get() = recyclerView
    /**
     * Recomputed on every read. The cast throws if bottomBar's view is not a LinearLayout.
     */
    val viewLazy: LinearLayout get() = bottomBar.view as LinearLayout
    /**
     * The lookup runs once, on first read, and the BarBinding is then cached. fc_empty is passed
     * as both view arguments, and !! throws if the layout lacks that id.
     */
    val application: BarBinding by lazy {
        val empty = root.findViewById<View>(R.id.fc_empty)!!
        BarBinding(kind, empty, empty)
    }

    /**
     * Returns the RelativeLayout from the constructor.
     */
    override fun getRoot(): View = root
}
