package binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.image.view.PhotoItemSubView

/** Binding of item_photo_layout: a row of three photo tiles. */
class PhotoItemBinding(
    private val root: LinearLayout,
    val rl0: PhotoItemSubView,
    val rl1: PhotoItemSubView,
    val rl2: PhotoItemSubView,
    val container: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = root
}
