/*
 * A one-argument suspend lambda whose invoke casts its argument to a Continuation, creates a fresh
 * instance, runs that instance with Unit and returns Unit.
 */
package app.largefiles;

public final class PauseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public PauseCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // Every copy is made with arity 1, not with the arity this instance received.
        return new PauseCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        PauseCoroutine coroutine = (PauseCoroutine) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Unit is not a failed Result, so throwOnFailure lets this call through without throwing.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body ends right after ResultKt.throwOnFailure on the result.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
