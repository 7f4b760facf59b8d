/*
 * The count shown in the dialog is read from SimilarScanner's duplicateCountLive, which
 * sumSelectedSizeCoroutine posts. The dialog is the fragment's cleanCallback value, built by
 * SimilarInfoProviderLambda kind 1, so the same dialog instance gets a new message on each click.
 * Whether the dialog or the navigation runs depends on g_2.o().n().
 */
package app.dradavo.similar

import com.facebook.appevents.g_2
import android.view.View
import app.notification.scan.SimilarScanner
import app.dialogs.DeleteDialogFragment
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment

/**
 * Click listener of SimilarInfoFragment.
 *
 * kind 0: logs DUP_DEL_CLK, then either shows the delete dialog with the
 * selected count or navigates on.
 * Any other kind: toggles the scan.
 */
class SimilarDeleteClickListener(
    private val fragment: SimilarInfoFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = fragment
        when (kind) {
            0 -> {
                AnalyticsLogger.logEvent2("DUP_DEL_CLK")
                val isPurchased = g_2.o().n()
                if (isPurchased) {
                    // This may be null if nothing has been posted yet, and it is passed to
                    // getString unchanged.
                    val count = SimilarScanner.lazyInstance.value.duplicateCountLive.value
                    // cleanCallback must hold a DeleteDialogFragment, or this cast throws.
                    val dialog = host.cleanCallback.value as DeleteDialogFragment
                    dialog.message = host.getString(2131953399, count)
                    val fm = host.parentFragmentManager
                    dialog.showSafely(fm)
                } else {
                    val nav = NavigationHelper.findNavController(host)
                    if (nav != null) {
                        nav.navigateSafely(2131363766)
                    }
                }
            }
            else -> {
                host.handleBack()
            }
        }
    }
}
