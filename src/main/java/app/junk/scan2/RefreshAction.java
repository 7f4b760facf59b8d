/*
 * Coroutine body that restarts the scan on a JunkScanFragment. Each launch gets a copy bound to
 * the same fragment, and the body runs without suspending.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JunkScanFragment fragment;

    public RefreshAction(JunkScanFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshAction(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is cast only to fit create's signature; the new instance then runs
        // with Unit as its input.
        return ((RefreshAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // This is reached only when the resume result is not a failure.
        this.fragment.startScan();
        return Unit.INSTANCE;
    }
}
