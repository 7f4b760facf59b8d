package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of MainFragment's pager (home and settings); behavior 1 resumes only the page shown. */
class MainPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    var pages: List<Fragment> = emptyList()

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]
}
