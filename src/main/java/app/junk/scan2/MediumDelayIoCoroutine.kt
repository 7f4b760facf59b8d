/*
 * Waits 400 ms in the caller's context, then switches to the main dispatcher and runs
 * ShowThirdPanelAnimation for the fragment and binding, suspending until it completes.
 */
package app.junk.scan2

import app.ui.binding.FragmentScanBinding
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.*

internal class MediumDelayIoCoroutine(
    private val fragment: JunkScanFragment,
    private val binding: FragmentScanBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(400)
        withContext(Dispatchers.Main, ShowThirdPanelAnimation(fragment, binding, null) as suspend CoroutineScope.() -> Unit)
    }
}
