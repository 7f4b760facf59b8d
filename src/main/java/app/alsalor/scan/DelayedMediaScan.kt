package app.alsalor.scan

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeout

/**
 * Performs the heavy MediaStore query with a 60-second timeout guard.
 */
internal class DelayedMediaScan(
    private val fragment: AlsaLorScanFragment,
    private val doneRef: Ref.BooleanRef
) {

    suspend fun run() {
        // After 60 seconds the query is cancelled and TimeoutCancellationException reaches the
        // caller.
        withTimeout(60000L) {
            QueryMediaFiles(fragment, doneRef).run()
        }
    }
}
