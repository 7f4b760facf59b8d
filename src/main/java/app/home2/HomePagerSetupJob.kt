/*
 * Builds the home chart pager from three child chart fragments in a HomePagerAdapter, a row of dot
 * indicators matching them, and back and next buttons wired to TimeoutTask instances. It resets
 * the fragment's page state and clears old indicators and page listeners first, so running it
 * again replaces its views and callbacks rather than stacking them. The pager opens on the last
 * page, index 2, with that page's dot enabled.
 */
package app.home2

import android.app.ActionBar
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chart.TodayChartFragment
import app.chart.UsageFragment
import app.chart.YesterdayChartFragment
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.dpToPx

internal fun homePagerSetupJob(fragment: NewHomeFragment) {
    // Marks the coming selection as the first one and records page 2, the TodayChartFragment slot,
    // before any listener fires.
    fragment.firstPageSelection = true
    fragment.currentPage = 2

    // Without a binding nothing is built, but the two fields above have already changed.
    val binding = fragment.binding ?: return
    binding.indicatorContainer.removeAllViews()
    binding.viewPager.clearOnPageChangeListeners()

    // List order fixes the page index: 0 yesterday, 1 usage, 2 today.
    val fragments = listOf(
        YesterdayChartFragment(),
        UsageFragment(),
        TodayChartFragment()
    )
    val pagerAdapter = HomePagerAdapter(fragment.childFragmentManager, 0)
    pagerAdapter.fragments = fragments

    val title = tabTitle()
    binding.titleText.text = title
    binding.viewPager.adapter = pagerAdapter
    // With three pages, a limit of 1 keeps the neighbour of the current page alive; from page 2,
    // page 1 stays created.
    binding.viewPager.offscreenPageLimit = 1

    // Adds one 7 dp dot per page, all disabled, and gives every dot after the first an 18 dp start
    // margin. It is skipped when the fragment is not added, since requireContext would throw.
    fun setupIndicators(fragmentAttached: Boolean) {
        if (!fragmentAttached) return
        try {
            for (i in fragments.indices) {
                val width = fragment.requireContext().dpToPx(7f).toInt()
                val height = fragment.requireContext().dpToPx(7f).toInt()
                val params = ActionBar.LayoutParams(width, height)
                val indicator = View(fragment.activity)
                indicator.setBackgroundResource(R.drawable.dot_unhighlight)
                indicator.isEnabled = false
                if (i != 0) {
                    params.marginStart = fragment.requireContext().dpToPx(18f).toInt()
                }
                binding.indicatorContainer.addView(indicator, params)
            }
        } catch (t: Throwable) {
            // Indicator setup failures are ignored
        }
    }

    setupIndicators(fragment.isAdded)
    binding.indicatorContainer.getChildAt(2).isEnabled = true
    // The fragment is registered before setCurrentItem so it can receive the selection of page 2.
    binding.viewPager.addOnPageChangeListener(fragment)
    binding.viewPager.setCurrentItem(2)

    // Only the last argument differs between the two TimeoutTask instances: 0 for back and 1 for
    // next.
    val backClick = TimeoutTask(fragment, binding, 0)
    binding.backButton.setOnClickListener(backClick)

    val nextClick = TimeoutTask(fragment, binding, 1)
    binding.nextButton.setOnClickListener(nextClick)

    fragment.lifecycleScope.launch(Dispatchers.IO) {
    }
}
