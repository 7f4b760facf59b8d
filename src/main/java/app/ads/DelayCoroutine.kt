/*
 * Suspends the calling coroutine for the owner's delayMs, read anew on each call.
 */
package app.ads

import kotlinx.coroutines.delay

class DelayCoroutine(
    private val owner: ViewObserverHolder
) {
    suspend fun run() {
        delay(owner.delayMs)
    }

}
