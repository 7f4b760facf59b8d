/*
 * After the exit dialog has been shown, stamps config.virusTime with the current time, then
 * navigates to the group viewer, or to the clean summary when the shared scanner holds no groups.
 */
package app.dradavo.similar

import app.dialogs.RateDialogFragment
import app.navigation.NavigationHelper
import app.notification.scan.SimilarScanner
import app.util.config
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment

class SimilarScanCompletionJob(
    private val fragment: SimilarScanningFragment
) {
    suspend fun run() {
        val dialog = fragment.exitDialog.value
        dialog.awaitShow()
        config.virusTime = System.currentTimeMillis()
        val summaryInfo = SimilarScanner.lazyInstance.value
        var resolvedId = R.id.group_viewer_fragment
        // A size can't be negative, so this means empty: zero groups lead to the summary, one or
        // more to the viewer.
        if (summaryInfo.groups.size <= 0) {
            resolvedId = R.id.similar_clean_summary_fragment
        }
        val navController = NavigationHelper.findNavController(fragment)
        navController?.navigateSafely(resolvedId)
    }
}
