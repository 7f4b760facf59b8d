/*
 * Starts the speed test each time the fragment's lifecycle reaches STARTED.
 */
package app.speedtest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SpeedTestLifecycleCoroutine(
    val fragment: SpeedTestFragment,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val startCoroutine = SpeedTestStartCoroutine(fragment)
        // repeatOnLifecycle runs the block on each entry into STARTED and cancels it when the
        // lifecycle drops below STARTED, so every return to the screen gets a fresh guid.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            startCoroutine.run()
        }
    }
}
