package app.junk.scan2;

import E8.B_2;
import E8.a_2;
import I8.e_2;
import K8.h_2;
import R8.l_2;

public final class NoOpCoroutine extends h_2 implements l_2 {
    public NoOpCoroutine(int arity, e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final e_2 create(e_2 completion) {
        return new NoOpCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((NoOpCoroutine) create((e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        return B_2.a;
    }
}
