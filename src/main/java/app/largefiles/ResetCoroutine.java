/*
 * A one-argument suspend lambda: invoke turns its argument into a Continuation, builds a fresh
 * instance through create, runs it with Unit and returns Unit.
 */
package app.largefiles;

public final class ResetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public ResetCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // Arity is fixed at 1 for the copy, whatever arity this instance holds.
        return new ResetCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ResetCoroutine coroutine = (ResetCoroutine) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Unit is never a failed Result, so throwOnFailure cannot throw when reached through
        // invoke.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Nothing runs here besides ResultKt.throwOnFailure on the incoming result.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
