/*
 * Runs network requests on an executor. Each call to execute bundles the request with the
 * scheduler, repository, session, tracker, main handler and callbacks into a RequestRunnable.
 */
package app.ads

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

class RequestDispatcher(
    scheduler: ScheduledExecutorService?,
    repository: RequestRepository?,
    session: SessionManager?,
    tracker: RequestTracker?,
    mainHandler: Handler?,
    executor: ExecutorService?,
    callbacks: DefaultTrackingCallbacks?,
) {
    /**
     * Read once, when the dispatcher is built; a missing base URL becomes the empty string.
     */
    val baseUrl: String = (SdkSettings.shared.endpoints.baseUrl as String?) ?: ""
    val executor: Executor? = executor
    val scheduler: Executor? = scheduler
    val repository: RequestRepository? = repository
    val session: SessionManager? = session
    val tracker: RequestTracker? = tracker
    val mainHandler: Handler? = mainHandler
    val callbacks: TrackingCallbacks? = callbacks

    fun execute(request: NetworkRequest) {
        val runnable = RequestRunnable(
            scheduler,
            repository,
            session,
            tracker,
            mainHandler,
            request,
            callbacks
        )
        // A dispatcher built with a null executor throws NullPointerException here.
        executor!!.execute(runnable)
    }
}
