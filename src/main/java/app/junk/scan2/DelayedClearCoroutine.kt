package app.junk.scan2

import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import app.ui.binding.AdLoadingBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

/**
 * Runs clearCache as a Deferred that yields 0. If the clear passes 15 seconds, withTimeout cancels
 * it and the Deferred fails rather than yielding 0.
 */
fun JunkCleanFragment.delayedClear(binding: AdLoadingBinding)=lifecycleScope.async {
        withTimeout(15000L) { clearCache(binding) }
        0
}
