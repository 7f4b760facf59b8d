/*
 * A one-argument suspend lambda: invoke turns its argument into a Continuation, builds a new
 * instance through create, runs that instance's invokeSuspend with Unit and returns Unit.
 */
package app.largefiles;

public final class ClearCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public ClearCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // Arity is fixed at 1 for every copy, regardless of what this instance was built with.
        return new ClearCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ClearCoroutine coroutine = (ClearCoroutine) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result passed in is Unit rather than a failed Result, so throwOnFailure does not
        // throw on this path.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body ends after ResultKt.throwOnFailure on the result.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
