package app.largefiles;

/**
 * A new instance comes from create on every invoke, so runs share no state.
 */
public final class PauseCoroutine extends K8.h_2 implements R8.l_2 {
    public PauseCoroutine(int arity, I8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final I8.e_2 create(I8.e_2 completion) {
        return new PauseCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        PauseCoroutine coroutine = (PauseCoroutine) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body ends right after E8.a_2.f on the result.
        E8.a_2.f(result);
        return E8.B_2.a;
    }
}
