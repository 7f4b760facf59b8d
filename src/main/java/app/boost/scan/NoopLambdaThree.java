package app.boost.scan;

/**
 * This coroutine body does nothing and completes with the unit result.
 */
public final class NoopLambdaThree extends K8.h_2 implements R8.l_2 {
    @Override
    public final I8.e_2 create(I8.e_2 continuation) {
        // It has arity 1, so it is invoked with only a continuation.
        return new NoopLambdaThree(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((NoopLambdaThree) create((I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        return E8.B_2.a;
    }

    public NoopLambdaThree(int arity, I8.e_2 continuation) {
        super(arity, continuation);
    }
}
