package photo.picker

import app.adapter.TypedWrapper
import com.alterel.junk.cleaner.dradavo.image.view.PhotoItemView

class PhotoItemHolder(item: TypedWrapper) {

    /**
     * This throws ClassCastException when the wrapped value is not a PhotoItemView.
     */
    val itemView: PhotoItemView = item.getValue() as PhotoItemView

}
