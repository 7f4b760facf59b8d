/*
 * Suspend body with no work of its own: it rethrows a failed result and otherwise completes with
 * Unit in a single step.
 */
package app.junk.scan2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class IdleSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Any arity can be passed in, but create always uses 1, the parameter count of Function1,
     * whose only argument is the continuation.
     */
    public IdleSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new IdleSuspendLambda(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((IdleSuspendLambda) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
