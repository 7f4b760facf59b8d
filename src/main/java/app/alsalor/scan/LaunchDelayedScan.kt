/*
 * Wraps the delayed media scan in a coroutine scope, so the caller suspends until the time-limited
 * progress loop ends, and passes along the same done flag.
 */
package app.alsalor.scan

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * Launches delayed media file scan with timeout protection.
 */
internal class LaunchDelayedScan(
    private val fragment: AlsaLorScanFragment,
    private val doneRef: Ref.BooleanRef
) {

    /**
     * Returns only after the scan inside the timeout has returned or the timeout has fired.
     */
    suspend fun run() {
        coroutineScope {
            DelayedMediaScan(fragment, doneRef).run()
        }
    }
}
