/*
 * Lazily creates two scheduled executors on first use: a single-thread scheduler and a background
 * pool sized to the processor count.
 */
package app.ads

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class ExecutorProvider {
    val schedulerLazy = lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    val backgroundExecutorLazy = lazy {
        Executors.newScheduledThreadPool(
            Runtime.getRuntime().availableProcessors()
        )
    }

    fun getBackgroundExecutor(): ScheduledExecutorService {
        return backgroundExecutorLazy.value as ScheduledExecutorService
    }
}
