package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import app.junk.scan2.CacheScanner;

/**
 * Yields the third-party cache size boxed as a Long. It carries no state, so create ignores value
 * and always builds a fresh instance with arity 2.
 */
public final class TotalSizeReader extends h_2 implements p_2 {
    public TotalSizeReader(int arity, e_2 completion) {
        super(arity, completion);
    }

    public final e_2 create(Object value, e_2 completion) {
        return new TotalSizeReader(2, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((TotalSizeReader) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        CacheScanner cacheScanner = CacheScanner.instance;
        return new Long(CacheScanner.getThirdPartyCacheSize());
    }

}
