/*
 * Coroutine body that returns the third-party cache size from CacheSizeReader as a boxed Long.
 */
package app.util;

import cleaner.CacheSizeReader;

import coroutines.CoroutineScope;

import runtime.ResultKt;
import runtime.Unit;

import continuation.Continuation2;

import coroutinebase.SuspendLambda;

import functions.Function2;

public final class BatteryTimeLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public BatteryTimeLambda(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Ignores the receiver and builds a fresh instance for the given continuation.
        return new BatteryTimeLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new instance straight away with Unit as the resume value.
        return ((BatteryTimeLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any measuring happens.
        ResultKt.throwOnFailure(obj);
        CacheSizeReader instance = CacheSizeReader.INSTANCE;
        long size = CacheSizeReader.getThirdPartyCacheSize();
        return new Long(size);
    }
}
