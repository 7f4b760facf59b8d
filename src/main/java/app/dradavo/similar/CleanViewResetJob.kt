/*
 * Waits until the fragment's exit dialog has been shown, then starts navigation and calls f(true)
 * and d() on the svga view.
 */
package app.dradavo.similar

import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.launch

class CleanViewResetJob(private val fragment: SimilarCleanFragment) {

    suspend fun run() {
        fragment.exitDialog.awaitShow()
        // The navigation is launched, not awaited, so the svga calls below run right away.
        fragment.lifecycleScope.launch {
            navigateWithFromTypeCoroutine(fragment)
        }
        val binding = fragment.binding
        if (binding != null) {
            val svgaView = binding.svgaView
            svgaView.f(true)
            svgaView.d()
        }
    }
}
