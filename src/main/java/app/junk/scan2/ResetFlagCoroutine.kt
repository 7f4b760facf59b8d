/*
 * Waits three seconds, then sets the fragment's countAnimStarted flag back to false, unless it is
 * cancelled during the delay.
 */
package app.junk.scan2

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.*

internal class ResetFlagCoroutine(private val fragment: JunkScanFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(3000)
        fragment.countAnimStarted = false
    }
}
