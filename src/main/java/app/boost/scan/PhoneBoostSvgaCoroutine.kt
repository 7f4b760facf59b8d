package app.boost.scan

import android.view.View
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment

internal suspend fun PhoneBoostClean_refreshAdIntervalAndCycle(fragment: PhoneBoostCleanFragment) {
    // Keep SVGA visibility if still cleaning, otherwise ensure hidden
    if (fragment.isCleaning) {
        fragment.binding?.svgaView?.visibility = View.VISIBLE
    } else {
        fragment.binding?.svgaView?.visibility = View.GONE
    }
    // Hide SVGA and open the result page
    fragment.binding?.svgaView?.visibility = View.GONE
    PhoneBoostCleanFragment.openResultPage(fragment)
}
