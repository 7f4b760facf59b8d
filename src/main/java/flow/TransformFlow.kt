/*
 * Wraps an upstream flow with one action, whose role depends on kind. The stored Function is cast
 * to the matching suspend signature only when collect runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package flow

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Kind 0 runs the action before collecting upstream, kind 1 runs it for every value
 * and any other kind hands an upstream failure to the action.
 */
class TransformFlow(
    val upstream: Flow<*>,
    val transform: Function<*>,
    val kind: Int
) : Flow<Any?> {

    /**
     * Takes transform first and always uses kind 0.
     */
    constructor(
        transform: Function2<*, *, *>,
        upstream: Flow<*>
    ) : this(upstream, transform, 0)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // The action emits through a SafeCollector bound to the current context, and
                // releaseIntercepted runs even if the action throws.
                val safeCollector = SafeCollector(collector, currentCoroutineContext())
                try {
                    (transform as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                // Upstream is collected only after the action completes, so the action's emissions
                // come before upstream values.
                upstream.collect(collector)
            }

            // Each value is emitted only after the action returns for it, and an exception from
            // the action stops collection.
            1 -> upstream.collect { value ->
                (transform as suspend (Any?) -> Unit).invoke(value)
                collector.emit(value)
            }

            else -> {
                // catchImpl returns the upstream failure, or null on normal completion, in which
                // case the action is skipped.
                val e = (upstream as Flow<Any?>).catchImpl(collector)
                if (e != null) {
                    (transform as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, e)
                }
            }
        }
    }
}
