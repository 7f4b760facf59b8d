/*
 * A one-argument suspend block that does nothing beyond rethrowing a failed result and returning
 * Unit. invoke builds a fresh instance through create, which fixes the arity at 1, and runs its
 * body immediately.
 */
package app.boost.scan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NoopLambdaThree extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation continuation) {
        return new NoopLambdaThree(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((NoopLambdaThree) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    /**
     * The arity goes straight to SuspendLambda, and create always passes 1.
     */
    public NoopLambdaThree(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
