package app.dradavo.similar

import androidx.lifecycle.lifecycleScope
import app.dialogs.RateDialogFragment
import app.ui.base.BaseFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment

class SimilarLaunchAction(
    private val dialog: RateDialogFragment,
    private val target: BaseFragment,
    private val kind: Int
) : (() -> Unit) {
    /**
     * Kind 0 expects a SimilarScanningFragment target and shows the scanning page. Any other kind
     * expects a SimilarInfoFragment. A mismatched target throws ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as SimilarScanningFragment
                dialog.lifecycleScope.h {
                    showScanningPage(dialog, fragment)
                }
            }
            else -> {
                val fragment = target as SimilarInfoFragment
                dialog.lifecycleScope.h {
                    showInfoPage(dialog, fragment)
                }
            }
        }
    }
}
