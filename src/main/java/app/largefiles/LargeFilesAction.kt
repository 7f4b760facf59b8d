package app.largefiles

import androidx.lifecycle.lifecycleScope
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment

/**
 * switchOn picks the action: 0 returns a BackPressCallback, and any other value hands a
 * DeleteNavigationCoroutine to lifecycleScope.h.
 */
class LargeFilesAction(val fragment: LargeFilesDeleteFragment, val switchOn: Int) : () -> Any {

    override fun invoke(): Any {
        return when (switchOn) {
            0 -> BackPressCallback(fragment)

            else -> {
                fragment.lifecycleScope.h(DeleteNavigationCoroutine(fragment))
                Unit
            }
        }
    }
}
