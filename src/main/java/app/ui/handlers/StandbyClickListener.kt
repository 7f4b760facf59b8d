package app.ui.handlers

import com.facebook.appevents.g_2
import android.view.View
import androidx.core.os.bundleOf
import app.navigation.NavigationHelper
import app.util.canNavigate
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeFragment

/**
 * Type 0 opens strength selection and type 1 goes back to the home screen. The public
 * constructors are the only way to choose the type.
 */
class StandbyClickListener private constructor(
    private val fragment: StandbyHomeFragment,
    private val type: Int
) : View.OnClickListener {

    // The int argument is ignored; this always creates type 0
    constructor(unused: Int, otherFragment: StandbyHomeFragment) : this(otherFragment, 0)

    constructor(fragment: StandbyHomeFragment) : this(fragment, 1)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val navController = NavigationHelper.findNavController(fragment)
                // If no nav controller is found, the click is ignored.
                if (navController != null) {
                    val mode = g_2.o().power_save_mode2
                    // The current power_save_mode2 is passed to the next screen under the
                    // "ModeCode" argument key.
                    val args = bundleOf("ModeCode" to mode)
                    navController.navigateSafely(R.id.action_home_to_strength_selection, args)
                }
            }
            else -> {
                val nav = NavigationHelper.findNavController(fragment)
                nav?.canNavigate(R.id.mainFragment)
            }
        }
    }
}
