package photo.picker

import app.binding.PhotoItemBinding
import com.alterel.junk.cleaner.dradavo.image.view.PhotoItemView

class PhotoItemHolder(item: PhotoItemBinding) {

    /**
     * The row of photo tiles that the binding holds as its root.
     */
    val itemView: PhotoItemView = item.root

}
