/*
 * A one-argument suspend lambda: invoke casts its argument to a Continuation, create wraps it in a
 * new instance, and that instance runs invokeSuspend with Unit before invoke returns Unit.
 */
package app.largefiles;

public final class ReleaseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public ReleaseCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // The copy always gets arity 1, regardless of this instance's constructor argument.
        return new ReleaseCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ReleaseCoroutine coroutine = (ReleaseCoroutine) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Because Unit is passed as the result, throwOnFailure has no failure to rethrow on this
        // path.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Nothing executes here except ResultKt.throwOnFailure on the incoming result.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
