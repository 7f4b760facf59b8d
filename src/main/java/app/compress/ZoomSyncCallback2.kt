/*
 * Keeps two preview images aligned while one is moved: on each move, variants 0 and 2 make the
 * first image copy the second's zoom state, and other variants make the second copy the first's.
 */
package app.compress

import app.ui.binding.ComparePreviewBinding
import com.ortiz.touchview.OnTouchImageViewListener
import com.ortiz.touchview.TouchImageView

class ZoomSyncCallback2(
    private val binding: ComparePreviewBinding,
    private val variant: Int,
) : OnTouchImageViewListener {
  override fun onMove() {
    when (variant) {
      0 -> (binding.firstImage as TouchImageView).setZoom(binding.secondImage as TouchImageView)
      1 -> (binding.secondImage as TouchImageView).setZoom(binding.firstImage as TouchImageView)
      2 -> (binding.firstImage as TouchImageView).setZoom(binding.secondImage as TouchImageView)
      else -> (binding.secondImage as TouchImageView).setZoom(binding.firstImage as TouchImageView)
    }
  }
}
