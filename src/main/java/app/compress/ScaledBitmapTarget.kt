/*
 * Receives a loaded bitmap and passes it to the action, halved in size for variant 0 and unchanged
 * otherwise; clearing does nothing.
 */
package app.compress

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.image.BitmapTarget

class ScaledBitmapTarget(
    private val variant: Int,
    private val action: (Bitmap) -> Unit,
) : BitmapTarget() {
  override fun onBitmapLoaded(resource: Any?) {
    when (variant) {
      0 -> {
        resource as Bitmap
        val width = resource!!.width
        val height = resource!!.height
        // Sizes truncate toward zero, so 1081x721 becomes 540x360; filter false samples without
        // smoothing.
        val scaled = android.graphics.Bitmap.createScaledBitmap(
          resource!!, (width * 0.5).toInt(), (height * 0.5).toInt(), false)
        action(scaled)
      }
      else -> {
        resource as Bitmap
        action(resource!!)
      }
    }
  }

  override fun onCleared(drawable: Drawable?) {
    when (variant) {
      0 -> {}
      else -> {}
    }
  }

  private fun showPlaceholder(drawable: Drawable?) {
  }

  private fun hidePlaceholder(drawable: Drawable?) {
  }
}
