package app.largefiles;

/**
 * invoke makes a new instance through create each time, so calls share nothing.
 */
public final class ReleaseCoroutine extends K8.h_2 implements R8.l_2 {
    public ReleaseCoroutine(int arity, I8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final I8.e_2 create(I8.e_2 completion) {
        return new ReleaseCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ReleaseCoroutine coroutine = (ReleaseCoroutine) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Nothing executes here except E8.a_2.f on the incoming result.
        E8.a_2.f(result);
        return E8.B_2.a;
    }
}
