package app.compress

import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionGuideFragment

/**
 * Variant 0 yields the back-press callback with code 13; any other variant yields the value from
 * com.bumptech.glide.Glide.with.
 */
class GuideLazyProvider(
    private val fragment: ImageCompressionGuideFragment,
    private val variant: Int,
) : () -> Any {
  override fun invoke(): Any =
      when (variant) {
        0 -> BackPressCallback(fragment, 13)
        else -> com.bumptech.glide.Glide.with(fragment)
      }
}
