/*
 * Handles button clicks from the rate dialog. Each instance carries a screen index fixed at
 * construction, and the companion holds shared instances for indexes 0 to 3. Buttons 1 and 2
 * dismiss the dialog, and button 2 then calls canNavigate on the dialog's nav controller. When
 * findNavController returns null, no navigation happens.
 */
package app.compress

import app.dialogs.RateDialogFragment
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.R
import app.navigation.NavigationHelper

// Dialog button 1 dismisses; button 2 dismisses and navigates
internal class NavigationCallback(private val index: Int) : (RateDialogFragment, Int) -> Unit {
    /**
     * p1 is the dialog and p2 the button value.
     */
    override fun invoke(p1: RateDialogFragment, p2: Int) {
        // Index 2 opens the selection screen. Indexes 0, 1 and 3 all go back to the home screen. A
        // button value other than 1 or 2 does nothing.
        when (index) {
            1 -> {
                if (p2 == 1) {
                    p1.dismissSafely()
                } else if (p2 == 2) {
                    // Every branch dismisses first, so the dialog closes even when no controller
                    // is found.
                    p1.dismissSafely()
                    NavigationHelper.findNavController(p1)
                        ?.canNavigate(R.id.mainFragment)
                }
            }
            2 -> {
                if (p2 == 1) {
                    p1.dismissSafely()
                } else if (p2 == 2) {
                    p1.dismissSafely()
                    NavigationHelper.findNavController(p1)
                        ?.canNavigate(R.id.imageCompressionSelectFragment)
                }
            }
            3 -> {
                if (p2 == 1) {
                    p1.dismissSafely()
                } else if (p2 == 2) {
                    p1.dismissSafely()
                    NavigationHelper.findNavController(p1)
                        ?.canNavigate(R.id.mainFragment)
                }
            }
            else -> {
                if (p2 == 1) {
                    p1.dismissSafely()
                } else if (p2 == 2) {
                    p1.dismissSafely()
                    NavigationHelper.findNavController(p1)
                        ?.canNavigate(R.id.mainFragment)
                }
            }
        }
    }

    companion object {
        /**
         * Index 0 has no branch of its own and falls into else, which behaves the same as 1 and 3.
         */
        val callback0 = NavigationCallback(0)
        val callback1 = NavigationCallback(1)
        val callback2 = NavigationCallback(2)
        val callback3 = NavigationCallback(3)
    }
}
