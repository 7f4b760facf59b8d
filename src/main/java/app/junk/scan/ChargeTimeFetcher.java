/*
 * Coroutine body that asks CacheScanner for the cache size of the host's application and returns
 * it as a Long. It takes no input and does not suspend, so the value comes back from the first
 * invokeSuspend call.
 */
package app.junk.scan;

import app.junk.scan2.CacheScanner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChargeTimeFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JunkScanViewModel host;

    public ChargeTimeFetcher(JunkScanViewModel host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ChargeTimeFetcher(host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies only host, so each invoke runs a fresh instance with Unit as the resume
        // value.
        return ((ChargeTimeFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in the resume value before the size is read.
        ResultKt.throwOnFailure(result);
        // host.getApplication() is read when the coroutine runs, not when it is created.
        long chargeTime = CacheScanner.INSTANCE.getAppCacheSize(host.getApplication());
        return new Long(chargeTime);
    }
}
