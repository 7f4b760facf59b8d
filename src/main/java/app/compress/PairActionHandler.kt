/*
 * Variant 0 dismisses the given delete dialog and opens page 1; any other variant needs a Pair,
 * ignores its contents and refreshes the saved size.
 */
package app.compress

import app.dialogs.DeleteDialogFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPairFragment

class PairActionHandler(
    private val fragment: ImageCompressionPairFragment,
    private val variant: Int,
) : (Any) -> Unit {
  override fun invoke(value: Any) {
    when (variant) {
      0 -> {
        (value as DeleteDialogFragment).dismissSafely()
        fragment.openNextPage(1)
      }
      else -> {
        value as Pair<*, *>
        fragment.updateSavedSize()
      }
    }
  }
}
