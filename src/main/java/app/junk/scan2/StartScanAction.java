/*
 * Coroutine body that reports a finished scan to a JunkScanFragment. It passes an empty path and
 * equal current and total counts to updateScanProgress, and runs in one step.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StartScanAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final JunkScanFragment fragment;

    public StartScanAction(JunkScanFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartScanAction(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartScanAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Setting current equal to total, 1000 of 1000, marks progress as complete whatever scale
        // the fragment uses; the path argument is empty.
        this.fragment.updateScanProgress("", 1000, 1000);
        return Unit.INSTANCE;
    }
}
