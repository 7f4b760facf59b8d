package app.compress

import app.media2.LayoutBinding
import app.widget.ImageCallback
import com.ortiz.touchview.TouchImageView

class ZoomSyncCallback(private val binding: LayoutBinding, private val direction: Int) : ImageCallback {

    override fun onSync() {
        when (direction) {
            // Direction 0 copies the compressed view's zoom onto the original. Other values copy
            // the reverse.
            0 -> (binding.originalImage as TouchImageView).setZoom(binding.compressedImage as TouchImageView)
            else -> (binding.compressedImage as TouchImageView).setZoom(binding.originalImage as TouchImageView)
        }
    }
}
