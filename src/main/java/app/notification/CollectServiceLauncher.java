/*
 * Coroutine body that fans out two child coroutines into the scope it is started in: one runs
 * CollectNotifyAppsTask and one runs RecentNotifyTask, both bound to the same
 * NotifyCollectService. The scope reaches invokeSuspend only through create, which stores it in
 * L$0. The body returns right after launching and does not wait for either child.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.alterel.junk.cleaner.dradavo.notify.NotifyCollectService;

public final class CollectServiceLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final NotifyCollectService $service;

    public CollectServiceLauncher(NotifyCollectService notifyCollectService, Continuation continuation) {
        super(2, continuation);
        this.$service = notifyCollectService;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CollectServiceLauncher continuation = new CollectServiceLauncher(this.$service, completion);
        // Keeps the receiving CoroutineScope for invokeSuspend; without it L$0 stays null and the
        // launches cannot be made.
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CollectServiceLauncher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // Both children start with DEFAULT and an empty extra context, so they inherit the parent
        // scope's context and run independently in no fixed order.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectNotifyAppsTask(this.$service));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentNotifyTask(this.$service));
        return Unit.INSTANCE;
    }
}
