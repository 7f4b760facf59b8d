/*
 * Runs scanAppJunk in a child coroutineScope, which returns only after all its children finish,
 * then stores the result in the shared llm reference.
 */
package app.junk.scan2

import app.junk.scan.scanAppJunk
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*

internal class JunkLoadCoroutine(private val fragment: JunkScanFragment, private val llm: Ref.ObjectRef<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        llm.element = coroutineScope { fragment.viewModel.scanAppJunk(this) }
    }
}
