/*
 * Waits three seconds in the caller's context, then switches to the main dispatcher to run
 * ShowScanStatusAction with the fragment and the given animation, suspending until it finishes.
 */
package app.junk.scan2

import android.view.animation.Animation
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.*

internal class AnimationDelayCoroutine(
    private val fragment: JunkScanFragment,
    private val scanStatusAction: Animation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        delay(3000)
        withContext(Dispatchers.Main, ShowScanStatusAction(fragment, scanStatusAction, null) as suspend CoroutineScope.() -> Unit)
    }
}
