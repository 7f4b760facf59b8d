/*
 * Variant 0 yields a back-press callback for the preview fragment; any other variant yields a
 * Glide request manager bound to it.
 */
package app.compress

import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPreviewFragment

class PreviewLazyProvider(
    private val fragment: ImageCompressionPreviewFragment,
    private val variant: Int,
) : () -> Any {
  override fun invoke(): Any =
      when (variant) {
        0 -> BackPressCallback(fragment, 16)
        else -> com.bumptech.glide.Glide.with(fragment)
      }
}
