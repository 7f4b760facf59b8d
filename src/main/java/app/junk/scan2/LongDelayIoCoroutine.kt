/*
 * Waits 600 ms in the caller's context, then switches to the main dispatcher and runs
 * ShowFourthPanelAnimation for the fragment and binding, suspending until it completes.
 */
package app.junk.scan2

import app.ui.binding.FragmentScanBinding
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.*

internal class LongDelayIoCoroutine(
    private val fragment: JunkScanFragment,
    private val binding: FragmentScanBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(600)
        withContext(Dispatchers.Main, ShowFourthPanelAnimation(fragment, binding, null) as suspend CoroutineScope.() -> Unit)
    }
}
