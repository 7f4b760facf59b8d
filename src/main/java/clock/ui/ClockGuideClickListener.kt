package clock.ui

import android.view.View
import app.navigation.NavigationHelper
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.clock.ClockGuideFragment
import com.facebook.appevents.AppEventsSettings

/**
 * Clicks of the clock guide: 0 (close) goes back; 1 (OK) marks the guide as seen and opens the
 * clock in its place.
 */
class ClockGuideClickListener(private val fragment: ClockGuideFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val navController = NavigationHelper.findNavController(fragment) ?: return
        when (kind) {
            0 -> navController.popBackStack()
            else -> {
                AppEventsSettings.prefs.isClockShowGuide = false
                navController.popBackStack()
                navController.navigateSafely(R.id.clockFragment)
            }
        }
    }
}
