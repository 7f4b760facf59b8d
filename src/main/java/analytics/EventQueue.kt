/*
 * Builds the event queue's state from the pipeline's settings: a storage holder, plus a timestamp
 * and limit read once during init, two message channels, and an EventWorker. The worker receives
 * this queue, the settings, the pipeline's scope and dispatcher, and the configured worker count.
 * A JVM shutdown hook holding this queue is registered during init, before the worker is created.
 */
package analytics

import analytics.event.EventPipeline
import analytics.worker.EventWorker
import app.ui.holder.MultiTypeHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel

/**
 * Event queue that owns the write channels, the storage holder and the event worker.
 */
internal class EventQueue(private val amplitude: EventPipeline) {
    private val storage: MultiTypeHolder
    private var timestamp: Long = 0L
    private var limit: Int = 0
    /**
     * UNLIMITED capacity means sends to either channel never suspend, however many messages are
     * waiting.
     */
    private val inputChannel: Channel<WriteQueueMessage> = Channel(Channel.UNLIMITED)
    private val outputChannel: Channel<WriteQueueMessage> = Channel(Channel.UNLIMITED)
    private val worker: EventWorker
    private val index: AtomicInteger = AtomicInteger(1)
    private val activeWorkers: AtomicInteger = AtomicInteger(0)
    private var isRunning: Boolean = false
    private var enabled: Boolean = false
    private var autoStart: Boolean = false

    init {
        val settings = amplitude.settings
        storage = MultiTypeHolder(settings)
        timestamp = settings.timestamp
        limit = settings.limit

        val shutdownHook = QueueShutdownHook(this)
        Runtime.getRuntime().addShutdownHook(shutdownHook)

        val configuration = amplitude.config()
        worker = EventWorker(
            configuration = configuration,
            queue = this,
            storageHolder = settings,
            scope = amplitude.scope,
            dispatcher = amplitude.dispatcher,
            numWorkers = configuration.workerCount,
        )
    }
}
