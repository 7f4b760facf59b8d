/*
 * Switches straight to the main dispatcher with no delay and runs ShowFirstPanelAnimation for the
 * fragment and its scan binding, suspending until that finishes.
 */
package app.junk.scan2

import app.ui.binding.FragmentScanBinding
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.*

internal class IoDispatchCoroutine(
    private val fragment: JunkScanFragment,
    private val binding: FragmentScanBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit =withContext(Dispatchers.Main, ShowFirstPanelAnimation(fragment, binding, null) as suspend CoroutineScope.() -> Unit)
}
