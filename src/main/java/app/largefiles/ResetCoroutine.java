package app.largefiles;

/**
 * Each invoke builds a fresh instance through create, so no state carries between runs.
 */
public final class ResetCoroutine extends K8.h_2 implements R8.l_2 {
    public ResetCoroutine(int arity, I8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final I8.e_2 create(I8.e_2 completion) {
        return new ResetCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ResetCoroutine coroutine = (ResetCoroutine) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Nothing runs here besides E8.a_2.f on the incoming result.
        E8.a_2.f(result);
        return E8.B_2.a;
    }
}
