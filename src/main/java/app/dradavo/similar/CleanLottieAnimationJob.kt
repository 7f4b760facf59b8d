/*
 * Suspends for two seconds while the success animation plays, then passes five callbacks to the
 * fragment's checkAndShowInterstitial. Two of those callbacks run a CleanViewToggle of kind 0,
 * which in turn launches CleanViewResetJob.
 */
package app.dradavo.similar

import android.view.View
import app.util.playLottie
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay

/**
 * Shows the finished animation and title, then continues with the interstitial step after a short pause.
 */
class CleanLottieAnimationJob(private val fragment: SimilarCleanFragment) {
    suspend fun run() {
        // Without a binding the job returns at once: no animation, no delay and no interstitial
        // step.
        val binding = fragment.binding ?: return
        val lottie = binding.animationView
        lottie.visibility = View.VISIBLE
        lottie.playLottie("ok.json", 1)
        binding.subtitleText.visibility = View.INVISIBLE
        binding.svgaView.visibility = View.INVISIBLE
        binding.toolbar.visibility = View.INVISIBLE
        fragment.showAnimation = false
        binding.titleText.text = fragment.getString(R.string.clean_wallpapers)
        delay(2000)
        val setVisible = CleanViewToggle(fragment, 0)
        // The same toggle instance serves as the third and fifth callbacks, so either path sets
        // the animation's visibility and starts the reset job.
        fragment.checkAndShowInterstitial({ hideAdLoadingCoroutine(fragment) }, { showViewAfterDelayCoroutine(fragment) }, { setVisible() }, DupIntShownAction.THIRD, { setVisible() })
    }
}
