/*
 * Both samplers run as separate child jobs on the IO dispatcher, so they proceed in parallel and
 * this body returns without waiting for either.
 */
package app.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

/**
 * Starts the charge and the discharge sampler against the same tracker, using the scope handed
 * to create.
 */
public final class CollectorLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * scope is set by create, never by the constructor, so invokeSuspend must run on an instance
     * that came from create.
     */
    public Object scope;
    public final BatteryTracker cache;

    public CollectorLauncher(BatteryTracker buffer, Continuation continuation) {
        super(2, continuation);
        this.cache = buffer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create returns a new instance that carries the same tracker and the scope passed in.
        CollectorLauncher collectorLauncher = new CollectorLauncher(this.cache, continuation);
        collectorLauncher.scope = obj;
        return collectorLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectorLauncher)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object results) {
        // A failed result passed in is rethrown before any sampler is launched.
        ResultKt.throwOnFailure(results);
        CoroutineScope coroutineScope = (CoroutineScope)this.scope;
        // Charge sampling is started first, then discharge. Unit is returned right after both
        // calls.
        BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> RateSamplersKt.chargeSampler(this.cache, (Continuation) continuation));
        // CoroutineStart.DEFAULT schedules each job immediately. The returned Job handles are not
        // kept, so stopping the samplers means cancelling the scope.
        BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> RateSamplersKt.dischargeSampler(this.cache, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
