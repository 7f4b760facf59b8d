/*
 * Reacts to events from a MessageDialog on the main fragment. Code 6 stores the current wall-clock
 * time in the fragment's lastStopTime, code 1 hands the back-press callback to
 * MainFragment.handleBackPressed, and other codes are ignored. The phase value selects a branch,
 * but every branch, the else case included, runs that same dispatch, so phase does not change the
 * outcome.
 */
package app.home

import androidx.activity.OnBackPressedCallback
import app.dialogs.MessageDialog
import com.alterel.junk.cleaner.dradavo.home.MainFragment

internal class FragmentEventHandler(
    private val fragment: MainFragment,
    private val backHandler: OnBackPressedCallback,
    private val phase: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (phase) {
            0 -> {
                // Casts run first: a first argument that is not a MessageDialog or a second that
                // is not a Number throws ClassCastException.
                val dialog = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    6 -> fragment.lastStopTime = System.currentTimeMillis()
                    1 -> MainFragment.handleBackPressed(backHandler)
                }
            }
            1 -> {
                val dialog = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    6 -> fragment.lastStopTime = System.currentTimeMillis()
                    1 -> MainFragment.handleBackPressed(backHandler)
                }
            }
            2 -> {
                val dialog = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    6 -> fragment.lastStopTime = System.currentTimeMillis()
                    1 -> MainFragment.handleBackPressed(backHandler)
                }
            }
            3 -> {
                val dialog = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    6 -> fragment.lastStopTime = System.currentTimeMillis()
                    1 -> MainFragment.handleBackPressed(backHandler)
                }
            }
            else -> {
                val dialog = p1 as MessageDialog
                when ((p2 as Number).toInt()) {
                    6 -> fragment.lastStopTime = System.currentTimeMillis()
                    1 -> MainFragment.handleBackPressed(backHandler)
                }
            }
        }
    }
}
