package binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.image.view.PhotoPairSubItemView

/** Binding of item_photo_pair: the original (left) and compressed (right) side of a pair. */
class PhotoPairBinding(
    private val root: LinearLayout,
    val leftItem: PhotoPairSubItemView,
    val llBottom: View,
    val llTop: View,
    val previewButton: ImageView,
    val rightItem: PhotoPairSubItemView,
) : ViewBinding {
    override fun getRoot(): View = root
}
