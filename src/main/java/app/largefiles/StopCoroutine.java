/*
 * A one-argument suspend lambda: invoke casts its argument to a Continuation, create builds a new
 * instance, and that instance runs invokeSuspend with Unit before invoke returns Unit.
 */
package app.largefiles;

public final class StopCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public StopCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // The copy is always built with arity 1, ignoring the arity this instance received.
        return new StopCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        StopCoroutine coroutine = (StopCoroutine) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Unit is not a failed Result, so throwOnFailure passes without throwing when called from
        // invoke.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Nothing happens beyond ResultKt.throwOnFailure on the passed result.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
