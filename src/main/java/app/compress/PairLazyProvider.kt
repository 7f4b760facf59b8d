/*
 * Builds, by variant, a back-press callback, a delete dialog whose confirm does nothing and whose
 * cancel goes through PairActionHandler, or a photo adapter for any other variant.
 */
package app.compress

import app.dialogs.DeleteDialogFragment
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPairFragment
import photo.picker.PhotoAdapter

class PairLazyProvider(
    private val fragment: ImageCompressionPairFragment,
    private val variant: Int,
) : () -> Any {
  override fun invoke(): Any =
      when (variant) {
        0 -> BackPressCallback(fragment, 15)
        1 -> {
          val deleteDlg = DeleteDialogFragment()
          deleteDlg.onConfirmCallback = EmptyConfigurator
          deleteDlg.onCancelCallback = PairActionHandler(fragment, 0)
          deleteDlg
        }
        else -> {
          val photoAdapter = PhotoAdapter(fragment.requireContext())
          // A failure while setting the click callback is only printed; the adapter is still
          // returned, possibly without forwarding clicks to FragmentEventHandler variant 0.
          try {
            photoAdapter.itemClickCallback = { pair, key, index -> FragmentEventHandler(fragment, 0).invoke(pair, key, index) }
          } catch (e: Exception) {
            e.printStackTrace()
          }
          photoAdapter
        }
      }
}
