/*
 * Swaps the fragment's animation and title for a loading ad view and clears inProgress. After 1700
 * ms it hides the ad view again. Binding is read again after the delay and each read allows null,
 * so a destroyed view is skipped.
 */
package app.largefiles

import android.view.View
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import kotlinx.coroutines.delay

class AdLoadingCoroutine(
    private val fragment: LargeFilesDeleteFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        val binding = fragment.binding
        if (binding != null) {
            val adView = binding.adView
            adView.visibility = View.VISIBLE
            binding.animationView.visibility = View.INVISIBLE
            binding.titleText.visibility = View.INVISIBLE
            adView.showLoading()
        }
        fragment.inProgress = false
        delay(1700L)
        val binding2 = fragment.binding
        if (binding2 != null) {
            binding2.adView?.visibility = View.INVISIBLE
        }
    }
}
