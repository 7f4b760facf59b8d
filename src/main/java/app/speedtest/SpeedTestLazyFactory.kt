/*
 * Creates one of three objects for the fragment, chosen by type: 0 gives the rate dialog wired to
 * SpeedTestDialogAction type 0, 1 gives a BackPressCallback, and any other value gives a
 * ResultDialogFragment wired to SpeedTestDialogAction type 1.
 */
package app.speedtest

import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import consent.ConsentMappings
import app.dialogs.ResultDialogFragment
import app.largefiles.BackPressCallback

class SpeedTestLazyFactory(
    @JvmField val fragment: SpeedTestFragment,
    @JvmField val type: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return if (type != 0) {
            if (type != 1) {
                val resultDialogFragment = ResultDialogFragment()
                resultDialogFragment.onAction = SpeedTestDialogAction(fragment, 1)
                resultDialogFragment
            } else {
                BackPressCallback(fragment, 17)
            }
        } else {
            val rateDialogFragment = ConsentMappings.newRateDialog(true)
            rateDialogFragment.onResultCallback = SpeedTestDialogAction(fragment, 0)
            rateDialogFragment
        }
    }
}
