/*
 * Mirrors zoom between the guide images on each move. Direction 0 copies the compressed image's
 * zoom onto the original, and any other value copies the original's zoom onto the compressed
 * image.
 */
package app.compress

import app.ui.binding.CompressGuideBinding
import com.ortiz.touchview.OnTouchImageViewListener
import com.ortiz.touchview.TouchImageView

class ZoomSyncCallback(private val binding: CompressGuideBinding, private val direction: Int) : OnTouchImageViewListener {

    override fun onMove() {
        when (direction) {
            0 -> (binding.originalImage as TouchImageView).setZoom(binding.compressedImage as TouchImageView)
            else -> (binding.compressedImage as TouchImageView).setZoom(binding.originalImage as TouchImageView)
        }
    }
}
