/*
 * Single-argument suspend function object whose only work is checking the result it is resumed
 * with.
 */
package app.alsalor.scan;

/**
 * The body does nothing beyond passing its input to ResultKt.throwOnFailure, and invoke returns kotlin.Unit.INSTANCE.
 */
public final class NoOpSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public NoOpSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object obj) {
        NoOpSuspendLambda lambda = (NoOpSuspendLambda) create((kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // invoke always passes Unit, so throwOnFailure has no failure to rethrow on that path.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // The constructor's arity is not carried over: every copy made by create gets arity 1.
        return new NoOpSuspendLambda(1, completion);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }
}
