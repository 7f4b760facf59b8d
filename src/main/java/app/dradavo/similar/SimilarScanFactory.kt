package app.dradavo.similar

import app.ads.FragmentLambda
import app.dialogs.factory.createCancelableDialog
import app.largefiles.BackPressCallback
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment

class SimilarScanFactory(private val fragment: SimilarScanningFragment, private val kind: Int) :
    (() -> Any?) {
    /**
     * Kind 0 builds a cancelable dialog whose result goes to FragmentLambda kind 26. Any other
     * kind returns a back-press callback for the fragment.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dialog = createCancelableDialog(true)
                dialog.onResultCallback = FragmentLambda(fragment, 26)
                return dialog
            }
            else -> {
                val callback = BackPressCallback(fragment, 16)
                return callback
            }
        }
    }
}
