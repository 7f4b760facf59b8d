/*
 * Builds, by variant, one of three objects for the info fragment: a back-press callback, a Glide
 * request manager, or a photo selector adapter for any variant other than 0 or 1.
 */
package app.compress

import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import photo.picker.PhotoSelectorAdapter

class InfoLazyProvider(
    private val fragment: ImageCompressionInfoFragment,
    private val variant: Int,
) : () -> Any {
  override fun invoke(): Any =
      when (variant) {
        0 -> BackPressCallback(fragment, 14)
        1 -> com.bumptech.glide.Glide.with(fragment)
        else -> PhotoSelectorAdapter(fragment)
      }
}
