package app.dradavo.similar

import android.view.View
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay

/**
 * Hides the animation, shows the ad loading view for 1700 ms and then hides it again.
 */
suspend fun hideAdLoadingCoroutine(fragment: SimilarCleanFragment) {
    val anim = fragment.binding?.animationView
    anim?.visibility = View.GONE

    // Show ad loading: adView=VISIBLE, animationView=INVISIBLE, titleText=INVISIBLE
    fragment.binding?.let { b ->
        b.adView.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the space these views take in the layout.
        b.animationView.visibility = View.INVISIBLE
        b.titleText.visibility = View.INVISIBLE
        b.adView.showLoading()
    }

    // binding is read again after this delay because the view may be destroyed while suspended; a
    // null binding skips the hide step.
    delay(1700L)

    // Hide ad loading: adView.visibility=GONE, adView.visibility=INVISIBLE
    fragment.binding?.let { b ->
        b.adView.visibility = View.GONE
        b.adView.visibility = View.INVISIBLE
    }
}
