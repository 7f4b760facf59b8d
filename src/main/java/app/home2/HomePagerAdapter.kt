/*
 * Serves the fragments list as pager pages: count and positions read it directly, so the pager
 * shows nothing until the list is assigned.
 */
package app.home2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The battery chart pages of the home screen. */
class HomePagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    var fragments: List<Fragment> = emptyList()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
