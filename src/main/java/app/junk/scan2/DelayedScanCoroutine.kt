package app.junk.scan2

import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.*

internal class DelayedScanCoroutine(private val fragment: JunkScanFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Waits two seconds, then passes RefreshAction (a new scan) to the fragment's lifecycleScope.
        delay(2000)
        fragment.lifecycleScope.launchWhenResumed(RefreshAction(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
