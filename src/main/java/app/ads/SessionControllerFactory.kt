/*
 * Exposes SessionController's constructor as a nine-argument function object, so code expecting a
 * Function9 can build controllers.
 */
package app.ads

import android.os.Handler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function9

object SessionControllerFactory : Function9<SessionResult, EventPresenter, Handler, AtomicReference<Any?>, ScheduledExecutorService, PendingResult, SessionCounters, Base64Decoder, Continuation2, SessionController> {

    /**
     * Passes all nine arguments straight through in the same order. Each call returns a new
     * controller, with no caching or checks here.
     */
    override fun invoke(
        result: SessionResult,
        presenter: EventPresenter,
        handler: Handler,
        reference: AtomicReference<Any?>,
        executor: ScheduledExecutorService,
        completable: PendingResult,
        counters: SessionCounters,
        scope: Base64Decoder,
        dispatcher: Continuation2,
    ): SessionController = SessionController(
        result,
        presenter,
        handler,
        reference,
        executor,
        completable,
        counters,
        scope,
        dispatcher,
    )
}
