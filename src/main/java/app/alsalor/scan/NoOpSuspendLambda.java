package app.alsalor.scan;

/**
 * The body does nothing beyond passing its input to E8.a_2.f, and invoke returns E8.B_2.a.
 */
public final class NoOpSuspendLambda extends K8.h_2 implements R8.l_2 {

    public NoOpSuspendLambda(int arity, I8.e_2 completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object obj) {
        NoOpSuspendLambda lambda = (NoOpSuspendLambda) create((I8.e_2) obj);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(I8.e_2 completion) {
        // create always uses arity 1, whatever arity this instance was built with.
        return new NoOpSuspendLambda(1, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        E8.a_2.f(obj);
        return E8.B_2.a;
    }
}
