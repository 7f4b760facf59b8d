package layout

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import parts.BarBinding

/**
 * Binding of the deep-clean downloads page (fragment_fc_download). rowLayout is the list part
 * (topLayout) and footer the empty view shown when nothing is left.
 */
class PageBinding(
    private val root: RelativeLayout,
    val recyclerView: RecyclerView,
    val cleanButton: FrameLayout,
    val bottomBar: BarBinding,
    val cleanIcon: ImageView,
    val cleanAnimation: LottieAnimationView,
    val topLayout: RelativeLayout,
    val toolbar: AppToolbar,
    val cleanText: TextView,
    val kind: Int,
) : ViewBinding {
    val rowLayout: RelativeLayout get() = topLayout
    val footer: View get() = root.findViewById<View>(R.id.fc_empty)!!

    override fun getRoot(): View = root
}
