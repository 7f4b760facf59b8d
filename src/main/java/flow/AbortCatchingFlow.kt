/*
 * Collects the upstream flow through an AbortCollector tied to the downstream collector. An
 * AbortFlowException owned by that collector ends collection quietly, and any other abort is
 * rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class AbortCatchingFlow(upstream: UpstreamFlow) : Flow<Any?> {
    val upstream: Flow<*> = upstream
    val bufferSize: Int = 1

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val returnValue = kotlin.jvm.internal.x_2()
        try {
            upstream.collect(AbortCollector(
                returnValue, bufferSize, collector))
        } catch (e: AbortFlowException) {
            // Only the abort raised for this collector ends the collection quietly
            if (e.owner !== collector) throw e
        }
    }
}
