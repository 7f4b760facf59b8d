package junkscan

import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment

/**
 * Answers the junk scan's back dialog: 1 (keep scanning) closes it, 2 (leave) runs
 * ScanFinishedAction through SwitchedLambda kind 18, which closes it and leaves the scan.
 */
class JunkScanCancelAction(private val fragment: JunkScanFragment, private val kind: Int) : (RateDialogFragment, Int) -> Unit {
    override fun invoke(dialog: RateDialogFragment, which: Int) {
        when (which) {
            1 -> dialog.dismissSafely()
            2 -> SwitchedLambda(18, dialog, fragment).invoke()
        }
    }
}
