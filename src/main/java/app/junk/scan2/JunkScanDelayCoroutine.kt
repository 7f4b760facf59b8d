/*
 * Runs the scan loop under a 60-second withTimeout, which cancels it if it runs longer.
 */
package app.junk.scan2

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.withTimeout
import kotlin.jvm.internal.Ref

class JunkScanDelayCoroutine(private val fragment: JunkScanFragment, private val resultRef: Ref.ObjectRef<Any?>) {

    suspend fun run() {
    withTimeout(60_000L) {
        JunkScanCoroutine(fragment, resultRef).run()
    }
}
}
