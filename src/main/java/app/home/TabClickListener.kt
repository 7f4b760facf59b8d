/*
 * Switches the main fragment's pager on click and updates the tab highlight to match. Page 0
 * selects the first page; any other value selects the second and logs a settings-page event.
 */
package app.home

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.binding.FragmentMainBinding
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.home.MainFragment

internal class TabClickListener(
    private val binding: FragmentMainBinding,
    private val fragment: MainFragment,
    private val page: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (page == 0) {
            (binding.pager as ViewPager).setCurrentItem(0)
            fragment.updateTabSelection(0)
        } else {
            (binding.pager as ViewPager).setCurrentItem(1)
            fragment.updateTabSelection(1)
            AnalyticsLogger.logEvent2("SETTINGS_PAGE")
        }
    }
}
