package binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.lihang.ShadowLayout

/**
 * Binding of item_image_compress, one photo tile: the thumbnail, the check icon, the clickable
 * frame, the estimated new size and the current size.
 */
class ScanProgress(
    private val root: RelativeLayout,
    val thumbnail: ImageView,
    val icon: ShapeableImageView,
    val layout: ShadowLayout,
    val sizeText: TextView,
    val nameText: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
