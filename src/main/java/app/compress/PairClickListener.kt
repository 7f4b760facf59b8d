/*
 * Handles two clicks on the pair screen: variant 0 shows the dialog held in the fragment's config,
 * and any other variant logs two events and then either asks for confirmation or opens page 2.
 */
package app.compress

import com.facebook.appevents.g_2
import android.view.View
import app.dialogs.DeleteDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPairFragment

class PairClickListener(
    private val fragment: ImageCompressionPairFragment,
    private val variant: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (variant) {
      0 -> fragment.config.value.showSafely(fragment.parentFragmentManager)
      else -> {
        AnalyticsLogger.logEvent2("COM_DELETE_CLK")
        AnalyticsLogger.logEvent2("COM_PREVIEW_CLK")
        // The confirmation is shown only when replaceOn is set and the g_2 check passes; showing
        // it returns early, so page 2 is not opened here.
        if (fragment.replaceOn) {
          if (com.facebook.appevents.g_2.o().n()) {
            val deleteDlg = fragment.thumbnails.value as DeleteDialogFragment
            val activityMessage = fragment.resources.getString(R.string.shrink_delete_overwrite)
            deleteDlg.message = activityMessage
            deleteDlg.detail = fragment.resources.getString(R.string.shrink_delete_detail)
            deleteDlg.showSafely(fragment.parentFragmentManager)
            return
          }
        }
        fragment.openNextPage(2)
      }
    }
  }
}
