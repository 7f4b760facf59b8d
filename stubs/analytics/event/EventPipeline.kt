// Stand-in for the third-party analytics SDK's event pipeline, which no registry here serves. It keeps
// the events the app records in a bounded in-memory queue; there is no analytics server to send them to.
package analytics.event

import android.content.Context

enum class PipelineSettings { DEFAULT }

class PipelineConfig(val context: Context, val settings: PipelineSettings)

class EventPipeline(val config: PipelineConfig) {
    class Event(val name: String, val properties: Map<String, Any?>)

    private val queue = ArrayDeque<Event>()

    val pending: List<Event>
        get() = synchronized(queue) { queue.toList() }

    fun record(name: String, properties: Map<String, Any?> = emptyMap()) {
        synchronized(queue) {
            if (queue.size == MAX_QUEUE) queue.removeFirst()
            queue.addLast(Event(name, HashMap(properties)))
        }
    }

    /** Hands the queued events on; with no server behind this stand-in they are dropped. */
    fun flush() {
        synchronized(queue) { queue.clear() }
    }

    companion object {
        const val MAX_QUEUE = 1000
    }
}

/** Flushes [pipeline] when the process shuts down, waiting at most [timeoutSeconds]. */
class ShutdownHookThread(private val pipeline: EventPipeline, private val timeoutSeconds: Int) : Thread() {
    override fun run() {
        pipeline.flush()
    }
}
