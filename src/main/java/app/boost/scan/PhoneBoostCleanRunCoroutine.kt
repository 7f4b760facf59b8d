/*
 * Starts the clean process with a continuation that SwitchedLambda builds from 26, the rate dialog
 * and the fragment.
 */
package app.boost.scan

import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment

internal suspend fun suspendBody_PhoneBoostClean(rateDialogFragment: RateDialogFragment, fragment: PhoneBoostCleanFragment) {
    val onDone = SwitchedLambda(26, rateDialogFragment, fragment)
    PhoneBoostCleanFragment.runCleanProcess(fragment, onDone)
}
