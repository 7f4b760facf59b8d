package app.junk.scan2

import android.view.View
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import kotlinx.coroutines.delay

/**
 * Hides the SVGA view, guide image and title, then shows the ad view's loading state for 1700 ms.
 * The ad view ends INVISIBLE and keeps its layout space, because the GONE set just before it is
 * overwritten at once.
 */
suspend fun JunkCleanFragment.showAdLoading(){
    binding?.svgaView?.visibility = View.GONE
    binding?.apply {
        adView.visibility = View.VISIBLE
        ivMainGuide.visibility = View.INVISIBLE
        tvTitle.visibility = View.INVISIBLE
        adView.showLoading()
    }
    delay(1700)
    binding?.adView?.apply {
        visibility = View.GONE
        visibility = View.INVISIBLE
    }

}
