package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R
import com.ortiz.touchview.TouchImageView

/**
 * Binding of fragment_image_compression_guide: the demo photo before (extra) and after (state)
 * compression with their sizes (label, enabled), the start button (cache) and the back icon (loader).
 */
class CompressGuideBinding(
    private val root: RelativeLayout,
    val loader: ImageView,
    val extra: TouchImageView,
    val label: TextView,
    val cache: Button,
    val state: TouchImageView,
    val enabled: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
    val originalImage: TouchImageView get() = extra
    val compressedImage: TouchImageView get() = state

    companion object {
        @JvmStatic
        fun bind(v: View) = CompressGuideBinding(
            v as RelativeLayout, v.findViewById<ImageView>(R.id.iv_guide_back)!!, v.findViewById<TouchImageView>(R.id.iv_guide_before)!!,
            v.findViewById<TextView>(R.id.tv_guide_before)!!, v.findViewById<Button>(R.id.btn_guide_start)!!,
            v.findViewById<TouchImageView>(R.id.iv_guide_after)!!, v.findViewById<TextView>(R.id.tv_guide_after)!!,
        )
    }
}
