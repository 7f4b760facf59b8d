package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.image.view.PhotoItemView

/** Binding of item_photo_item_home_trash, whose root is one row of photo tiles. */
class PhotoItemBinding(private val root: PhotoItemView) : ViewBinding {
    override fun getRoot(): PhotoItemView = root

    companion object {
        @JvmStatic
        fun bind(view: View) = PhotoItemBinding(view as PhotoItemView)
    }
}
