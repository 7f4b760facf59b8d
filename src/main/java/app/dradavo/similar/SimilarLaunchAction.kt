/*
 * Dismisses the rate dialog and moves on, inside a coroutine on the dialog's lifecycle scope. Kind
 * 0 treats the target as a SimilarScanningFragment and calls goToNextPage; any other kind treats
 * it as a SimilarInfoFragment and calls navigateNext.
 */
package app.dradavo.similar

import androidx.lifecycle.lifecycleScope
import app.dialogs.RateDialogFragment
import app.junk.scan.AllFilesAccessFragment
import kotlinx.coroutines.launch
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment

class SimilarLaunchAction(
    private val dialog: RateDialogFragment,
    private val target: AllFilesAccessFragment,
    private val kind: Int
) : (() -> Unit) {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast runs before the launch, so a target that doesn't match the kind throws
                // inside invoke itself, not inside the coroutine.
                val fragment = target as SimilarScanningFragment
                dialog.lifecycleScope.launch {
                    dialog.dismissSafely()
                    SimilarScanningFragment.goToNextPage(fragment)
                }
            }
            else -> {
                val fragment = target as SimilarInfoFragment
                dialog.lifecycleScope.launch {
                    dialog.dismissSafely()
                    SimilarInfoFragment.navigateNext(fragment)
                }
            }
        }
    }
}
