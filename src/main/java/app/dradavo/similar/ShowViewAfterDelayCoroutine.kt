/*
 * Waits 500 ms, then makes animationView visible; if binding is null by then, nothing changes.
 */
package app.dradavo.similar

import android.view.View
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import kotlinx.coroutines.delay

/**
 * Shows the animation view after 500 ms.
 */
suspend fun showViewAfterDelayCoroutine(fragment: SimilarCleanFragment) {
    delay(500L)

    val anim = fragment.binding?.animationView
    anim?.visibility = View.VISIBLE
}
