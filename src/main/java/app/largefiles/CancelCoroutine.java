/*
 * A one-argument suspend lambda: invoke casts its argument to a Continuation, create wraps it in a
 * fresh instance, and that instance runs invokeSuspend with Unit before invoke returns Unit.
 */
package app.largefiles;

public final class CancelCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public CancelCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // The copy always gets arity 1, whatever value this instance's constructor received.
        return new CancelCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        CancelCoroutine coroutine = (CancelCoroutine) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Unit is never a failed Result, so throwOnFailure cannot throw when reached through
        // invoke.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body holds nothing beyond ResultKt.throwOnFailure on the result.
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
