/*
 * Routes the button presses of the speed test's two dialogs to the fragment. Type 1 serves the
 * result dialog: action 1 retries the test or, when offline, resets the screen into its failure
 * state, and action 2 leaves for home. Type 0 serves the rate dialog, where action 1 only
 * dismisses it and action 2 also leaves for home. Action codes other than 1 and 2 are ignored.
 */
package app.speedtest

import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import app.dialogs.RateDialogFragment
import app.dialogs.ResultDialogFragment
import app.navigation.NavigationHelper.findNavController
import app.util.AppUtils
import app.util.navigateSafely

class SpeedTestDialogAction(
    @JvmField val fragment: SpeedTestFragment,
    @JvmField val type: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        if (this.type != 0) {
            val resultDialogFragment = p1 as ResultDialogFragment
            when ((p2 as Number).toInt()) {

                // This runs only while the fragment still has a binding; without one, action 1
                // does nothing, not even dismiss the dialog.
                1 -> fragment.binding?.let {
                    // An exception from dismiss is printed and swallowed, so the retry or reset
                    // below still runs.
                    try {
                        if (resultDialogFragment.isAdded) {
                            resultDialogFragment.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (AppUtils.isNetworkAvailable(com.facebook.appevents.g_2.m())) {
                        fragment.showFailure(it, false)
                        SpeedTestFragment.resetUi(fragment, it)
                        // With a network, the failure state is cleared, the UI is reset and the
                        // test starts again.
                        SpeedTestFragment.prepareTest(fragment, it)
                    } else {
                        // When offline and the dialog is no longer attached, nothing more is done;
                        // otherwise the failure state is shown and the UI is reset without
                        // restarting the test.
                        if (resultDialogFragment.context == null || !resultDialogFragment.isAdded) {
                            return@let
                        }
                        fragment.binding?.let { current ->
                            fragment.showFailure(current, true)
                            SpeedTestFragment.resetUi(fragment, current)
                        }
                    }
                }

                2 -> {
                    try {
                        if (resultDialogFragment.isAdded) {
                            resultDialogFragment.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    findNavController(fragment)?.navigateSafely(R.id.speedTestToHome)
                }
            }
        } else {
            val rateDialogFragment = p1 as RateDialogFragment
            when ((p2 as Number).toInt()) {

                1 -> rateDialogFragment.dismissSafely()

                2 -> {
                    rateDialogFragment.dismissSafely()
                    findNavController(fragment)?.navigateSafely(R.id.speedTestToHome)
                }
            }
        }
    }
}
