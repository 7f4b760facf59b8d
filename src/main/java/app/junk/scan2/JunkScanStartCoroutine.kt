/*
 * Starts the timed scan inside coroutineScope and returns only after the scan and any children it
 * launched have finished.
 */
package app.junk.scan2

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

class JunkScanStartCoroutine(private val fragment: JunkScanFragment, private val resultRef: Ref.ObjectRef<Any?>) {

    suspend fun run() {
    coroutineScope {
        JunkScanDelayCoroutine(fragment, resultRef).run()
    }
}
}
