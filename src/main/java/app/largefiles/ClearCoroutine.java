package app.largefiles;

/**
 * Every invoke builds a separate instance via create, and no state is kept.
 */
public final class ClearCoroutine extends K8.h_2 implements R8.l_2 {
    public ClearCoroutine(int arity, I8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final I8.e_2 create(I8.e_2 completion) {
        return new ClearCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ClearCoroutine coroutine = (ClearCoroutine) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body ends after E8.a_2.f on the result.
        E8.a_2.f(result);
        return E8.B_2.a;
    }
}
