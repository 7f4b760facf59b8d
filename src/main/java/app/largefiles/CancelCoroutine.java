package app.largefiles;

/**
 * A fresh instance is made per invoke via create; no fields carry state.
 */
public final class CancelCoroutine extends K8.h_2 implements R8.l_2 {
    public CancelCoroutine(int arity, I8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final I8.e_2 create(I8.e_2 completion) {
        return new CancelCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        CancelCoroutine coroutine = (CancelCoroutine) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body holds nothing beyond E8.a_2.f on the result.
        E8.a_2.f(result);
        return E8.B_2.a;
    }
}
