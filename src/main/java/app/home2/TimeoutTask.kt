package app.home2

import android.view.View
import app.ui.binding.FragmentNewHomeBinding
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment

/** The back (0) and next (1) arrows of the home chart pager: one page left or right, within the pages. */
internal class TimeoutTask(
    private val fragment: NewHomeFragment,
    private val binding: FragmentNewHomeBinding,
    private val direction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val count = binding.viewPager.adapter?.count ?: return
        val target = if (direction == 0) fragment.currentPage - 1 else fragment.currentPage + 1
        if (target in 0 until count) {
            binding.viewPager.setCurrentItem(target)
        }
    }
}
