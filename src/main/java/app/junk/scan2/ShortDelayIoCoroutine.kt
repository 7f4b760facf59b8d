/*
 * Waits 200 ms in the caller's context, then switches to the main dispatcher and runs
 * ShowSecondPanelAnimation for the fragment and binding, suspending until it completes.
 */
package app.junk.scan2

import app.ui.binding.FragmentScanBinding
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.*

internal class ShortDelayIoCoroutine(
    private val fragment: JunkScanFragment,
    private val binding: FragmentScanBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(200)
        withContext(Dispatchers.Main, ShowSecondPanelAnimation(fragment, binding, null) as suspend CoroutineScope.() -> Unit)
    }
}
