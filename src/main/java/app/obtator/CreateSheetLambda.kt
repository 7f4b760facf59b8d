/*
 * Builds the rate dialog through ConsentMappings.newRateDialog(true) and wires ScanRetryLambda as
 * its result handler.
 */
package app.obtator

import app.dialogs.RateDialogFragment
import consent.ConsentMappings

object CreateSheetLambda : () -> RateDialogFragment {
    override fun invoke(): RateDialogFragment {
        val dlg = ConsentMappings.newRateDialog(true)
        dlg.onResultCallback = ScanRetryLambda
        return dlg
    }
}
