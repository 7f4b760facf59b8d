package app.home

import androidx.viewpager.widget.ViewPager
import app.ui.binding.FragmentMainBinding
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.home.MainFragment

/** Keeps MainFragment's tab buttons in step with a swipe of its pager; page 1 (settings) is logged. */
internal class PageChangeListener(
    private val binding: FragmentMainBinding,
    private val fragment: MainFragment
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.updateTabSelection(position)
        if (position == 1) {
            AnalyticsLogger.logEvent2("SETTINGS_PAGE")
        }
    }
}
