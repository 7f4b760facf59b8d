package nav

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.navigation.NavigationHelper

/** Closing a screen or dialog fragment once (SwitchedLambda kind 4). */
object FragmentUtils {
    /** True once the fragment is no longer added or is on its way out. */
    @JvmStatic
    fun isDismissed(fragment: Fragment): Boolean = !fragment.isAdded || fragment.isRemoving

    /** A dialog is dismissed; any other fragment is popped off its navigation back stack. */
    @JvmStatic
    fun dismiss(fragment: Fragment) {
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            NavigationHelper.findNavController(fragment)?.popBackStack()
        }
    }
}
