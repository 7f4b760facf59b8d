package app.dradavo.similar

import app.ads.DispatchingLambda
import app.dialogs.createCancelableDialog
import app.largefiles.BackPressCallback
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment

class SimilarScanFactory(private val fragment: SimilarScanningFragment, private val kind: Int) :
    (() -> Any?) {
    /**
     * Kind 0 builds a cancelable dialog whose result goes to DispatchingLambda kind 26. Any other
     * kind returns a back-press callback for the fragment.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dialog = createCancelableDialog(true)
                dialog.onResultCallback = { d, which -> DispatchingLambda(fragment, 26).invoke(d, which) }
                return dialog
            }
            else -> {
                val callback = BackPressCallback(fragment, 16)
                return callback
            }
        }
    }
}
