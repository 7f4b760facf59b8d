package app.largefiles;

/**
 * invoke always goes through create, so every run uses a new instance.
 */
public final class StopCoroutine extends K8.h_2 implements R8.l_2 {
    public StopCoroutine(int arity, I8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final I8.e_2 create(I8.e_2 completion) {
        return new StopCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        StopCoroutine coroutine = (StopCoroutine) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Nothing happens beyond E8.a_2.f on the passed result.
        E8.a_2.f(result);
        return E8.B_2.a;
    }
}
