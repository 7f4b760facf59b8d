/*
 * Coroutine body with no captured state that returns CacheScanner's third-party cache size as a
 * Long, running straight through without suspending.
 */
package app.junk.scan;

import app.junk.scan2.CacheScanner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ElapsedTimeFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * arity goes to SuspendLambda, and create always passes 2 to match the two-argument invoke.
     */
    public ElapsedTimeFetcher(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ElapsedTimeFetcher(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ElapsedTimeFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in the resume value before the size is read.
        ResultKt.throwOnFailure(result);
        long elapsedTime = CacheScanner.INSTANCE.getThirdPartyCacheSize();
        return new Long(elapsedTime);
    }
}
