package app.largefiles

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment

/**
 * switchOn picks the action: 0 returns a BackPressCallback, and any other value hands a
 * DeleteNavigationCoroutine to lifecycleScope.launchWhenResumed.
 */
class LargeFilesAction(val fragment: LargeFilesDeleteFragment, val switchOn: Int) : () -> Any {

    override fun invoke(): Any {
        return when (switchOn) {
            0 -> BackPressCallback(fragment, 29)

            else -> {
                fragment.lifecycleScope.launchWhenResumed(DeleteNavigationCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
        }
    }
}
