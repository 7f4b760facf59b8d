package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import androidx.lifecycle.d0;

import c9.E_2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LaunchCleanAction extends SuspendLambda implements Function1 {

    public final JunkCleanFragment fragment;

    public LaunchCleanAction(JunkCleanFragment fragment, Continuation completion) {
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
        E_2.v(d0.f(fragment), null, 0, new ShowContentCoroutine(fragment, null), 3);
        return Unit.INSTANCE;
    }
}
