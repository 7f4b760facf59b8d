/*
 * When invoked, builds a cancelable dialog for index 0, with a DispatchingLambda bound to the scan
 * fragment as its result callback, or a BackPressCallback for any other index.
 */
package app.callanix.ui

import app.ads.DispatchingLambda
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixScanFragment
import app.dialogs.createCancelableDialog
import app.ui.handlers.BackPressCallback

class BatteryScanFactoryLambda(
    val frag: CallaNixScanFragment,
    val index: Int
) : () -> Any {

    override fun invoke(): Any = when (index) {

        0 -> {
            val dlg = createCancelableDialog(true)

            dlg.onResultCallback = DispatchingLambda(frag, 3)

            dlg
        }

        else -> BackPressCallback(frag, 5)
    }
}
