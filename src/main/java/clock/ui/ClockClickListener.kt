package clock.ui

import android.view.View
import app.navigation.NavigationHelper
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment

/** Toolbar clicks of the clock: 0 (back) leaves it as the back key does, 1 (more) opens its settings. */
class ClockClickListener(private val fragment: ClockFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.reportRunTime()
            else -> NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.clockSettingFragment)
        }
    }
}
