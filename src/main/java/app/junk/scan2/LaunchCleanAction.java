/*
 * One-parameter suspend body that shows the clean fragment's content. It keeps the fragment,
 * builds a fresh copy for each launch and completes without suspending.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;


import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LaunchCleanAction extends SuspendLambda implements Function1<Object, Object> {

    public final JunkCleanFragment fragment;

    public LaunchCleanAction(JunkCleanFragment fragment, Continuation completion) {
        // The arity is 1 because, as a Function1, its only argument is the continuation; there is
        // no scope parameter.
        super(1, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new LaunchCleanAction(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LaunchCleanAction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        JunkCleanFragment fragment = this.fragment;
        // showContent runs once per run; a failed resume result is rethrown above and never
        // reaches this call.
        ShowContentCoroutineKt.showContent(fragment);
        return Unit.INSTANCE;
    }
}
