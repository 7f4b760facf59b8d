/*
 * Wraps delayedMediaQuery in coroutineScope, so the call returns only after that query and its
 * timeout finish.
 */
package app.obtator

import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun ObtaTorScanFragment.launchDelayedQuery(done: Ref.BooleanRef) = coroutineScope {
    delayedMediaQuery(done)
}
