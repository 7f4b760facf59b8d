/*
 * Suspend lambda whose body reads CacheScanner's third-party cache size and returns it as a boxed
 * Long. A call to invoke goes through create, which ignores its value argument, and then runs the
 * body to completion without suspending.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.junk.scan2.CacheScanner;

public final class TotalSizeReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public TotalSizeReader(int arity, Continuation completion) {
        super(arity, completion);
    }

    public final Continuation create(Object value, Continuation completion) {
        return new TotalSizeReader(2, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((TotalSizeReader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resumption result before the scan is called; on the first run from
        // invoke the result is Unit.
        ResultKt.throwOnFailure(result);
        CacheScanner cacheScanner = CacheScanner.INSTANCE;
        return new Long(cacheScanner.getThirdPartyCacheSize());
    }

}
