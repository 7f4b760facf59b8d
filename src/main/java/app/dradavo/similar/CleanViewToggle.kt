/*
 * Kind 0 shows the animation view when the fragment has a pending navigation and hides it
 * otherwise, then launches CleanViewResetJob on the fragment's lifecycle scope. Any other kind
 * returns a new BackPressCallback built with code 14.
 */
package app.dradavo.similar

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.largefiles.BackPressCallback
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment

class CleanViewToggle(private val fragment: SimilarCleanFragment, private val kind: Int) :
    Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val binding = fragment.binding
                // A null binding leaves the visibility untouched, but the reset job below still
                // launches.
                val view = binding?.animationView
                if (fragment.hasPendingNavigation) {
                    view?.visibility = View.VISIBLE
                } else {
                    view?.visibility = View.GONE
                }
                // The job is launched, not awaited, so invoke returns Unit at once; lifecycleScope
                // cancels the job when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    CleanViewResetJob(fragment).run()
                }
                return Unit
            }
            else -> {
                val callback = BackPressCallback(fragment, 14)
                return callback
            }
        }
    }
}
