/*
 * Handles a click according to type. Type 0 calls canNavigate with a fixed id on the fragment's
 * NavController, if one is found. Any other type opens usage access settings from the fragment's
 * context and does nothing once that context is null.
 */
package app.callanix.ui

import android.view.View
import app.util.canNavigate
import app.util.openUsageAccessSettings
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import app.navigation.NavigationHelper

class FragmentClickListener(
    val fragment: CallaNixFragment,
    val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                NavigationHelper.findNavController(fragment)?.apply {
                    canNavigate(2131363609)
                }
            }
            else -> fragment.context?.openUsageAccessSettings()
        }
    }
}
