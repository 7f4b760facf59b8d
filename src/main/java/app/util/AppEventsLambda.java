/*
 * Coroutine body that returns the app cache size, measured by CacheSizeReader, as a boxed Long.
 */
package app.util;

import com.facebook.appevents.g_2;
import com.alterel.junk.cleaner.dradavo.App;


import cleaner.CacheSizeReader;

import coroutines.CoroutineScope;

import runtime.ResultKt;
import runtime.Unit;

import continuation.Continuation2;

import coroutinebase.SuspendLambda;

import functions.Function2;

public final class AppEventsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public AppEventsLambda(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The receiver argument is ignored; each call gets a fresh instance bound to the given
        // continuation.
        return new AppEventsLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creating and running at once with Unit starts the body from the beginning.
        return ((AppEventsLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        CacheSizeReader instance = CacheSizeReader.INSTANCE;
        App app = App.instance;
        // The size comes from CacheSizeReader.getAppCacheSize applied to g_2.m(); nothing in the
        // body suspends.
        long size = CacheSizeReader.getAppCacheSize(g_2.m());
        return new Long(size);
    }
}
