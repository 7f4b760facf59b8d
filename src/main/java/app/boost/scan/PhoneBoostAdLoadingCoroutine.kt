/*
 * Shows the ad loading view for 1.7 s while the SVGA is gone and the Lottie and title are hidden,
 * then removes the loading view.
 */
package app.boost.scan

import android.view.View
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment

internal suspend fun PhoneBoostClean_startCleanAnimation(fragment: PhoneBoostCleanFragment) {
    // Hide SVGA
    fragment.binding?.svgaView?.visibility = View.GONE
    // Show the ad loading view for 1.7s
    val binding = fragment.binding
    if (binding != null) {
        val ad = binding.adLoadingView
        ad.visibility = View.VISIBLE
        // INVISIBLE keeps their layout space, and nothing here makes them visible again.
        binding.lottieView.visibility = View.INVISIBLE
        binding.titleText.visibility = View.INVISIBLE
        ad.showLoading()
    }
    kotlinx.coroutines.delay(1_700)
    // The binding is read again after the wait because it may be null by then, and in that case
    // the loading view is left as it is.
    val bindingAfterDelay = fragment.binding
    if (bindingAfterDelay != null) {
        val ad = bindingAfterDelay.adLoadingView
        ad.visibility = View.INVISIBLE
        ad.visibility = View.GONE
    }
}
