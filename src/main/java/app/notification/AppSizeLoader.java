/*
 * Kotlin-style suspend lambda: invoke builds a fresh instance through create and runs
 * invokeSuspend on it at once. The body never suspends, so the scan result comes straight back as
 * the return value.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.junk.scan2.CacheScanner;
import com.alterel.junk.cleaner.dradavo.App;
import com.facebook.appevents.AppEventsSettings;

/**
 * Yields the app cache size, boxed as a Long, for the App (AppEventsSettings.getAppContext()). It holds no state,
 * so create ignores value.
 */
public final class AppSizeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public AppSizeLoader(int arity, Continuation completion) {
        super(arity, completion);
    }

    public final Continuation create(Object value, Continuation completion) {
        return new AppSizeLoader(2, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        // Passes Unit as the initial result, so throwOnFailure in invokeSuspend finds no failure
        // on this first run.
        return ((AppSizeLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CacheScanner cacheScanner = CacheScanner.INSTANCE;
        App app = App.instance;
        // The cast to App throws ClassCastException if the application context is any other
        // Context type.
        return new Long(cacheScanner.getAppCacheSize((App) AppEventsSettings.getAppContext()));
    }

}
