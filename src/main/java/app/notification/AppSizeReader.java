package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import app.junk.scan2.CacheScanner;
import com.alterel.junk.cleaner.dradavo.App;
import com.facebook.appevents.AppEventsSettings;

/**
 * Yields the app cache size, boxed as a Long, for the App returned by AppEventsSettings.getAppContext(). It holds no state,
 * so create ignores value.
 */
public final class AppSizeReader extends h_2 implements p_2 {
    public AppSizeReader(int arity, e_2 completion) {
        super(arity, completion);
    }

    public final e_2 create(Object value, e_2 completion) {
        return new AppSizeReader(2, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((AppSizeReader) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        CacheScanner cacheScanner = CacheScanner.instance;
        App app = App.instance;
        return new Long(CacheScanner.getAppCacheSize(AppEventsSettings.getAppContext()));
    }

}
