/*
 * Runs queryMediaStore under a sixty-second withTimeout, which throws TimeoutCancellationException
 * if the progress loop runs longer.
 */
package app.obtator

import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeout

internal suspend fun ObtaTorScanFragment.delayedMediaQuery(done: Ref.BooleanRef) {
    withTimeout(60_000) { queryMediaStore(done) }
}
