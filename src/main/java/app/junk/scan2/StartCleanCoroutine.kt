package app.junk.scan2

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * For startType 1 with a binding present, it schedules showCleanResult to run once the fragment is
 * resumed. Any other startType calls onCleanFinished directly. The try covers only the scheduling,
 * since showCleanResult runs in its own coroutine.
 */
fun JunkCleanFragment.startClean() = lifecycleScope.launch {
    when (this@startClean.startType) {
        1 -> {
            try {
                binding?.let { b ->
                    lifecycleScope.launchWhenResumed { this@startClean.showCleanResult() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else -> onCleanFinished()
    }
}
