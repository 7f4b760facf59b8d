/*
 * A one-argument suspend block that only calls getViewModel on the scanned fragment and returns
 * Unit. The value it reads is discarded.
 */
package app.boost.scan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment;

public final class ScanFragmentCheckLambda extends SuspendLambda implements Function1<Object, Object> {
    public final BoostScannedFragment fragment;

    public ScanFragmentCheckLambda(BoostScannedFragment boostScannedFragment, Continuation continuation) {
        super(1, continuation);
        this.fragment = boostScannedFragment;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ScanFragmentCheckLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ScanFragmentCheckLambda) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the view model is touched.
        ResultKt.throwOnFailure(result);
        // getClass() throws away the value but still forces the getViewModel() call to run, and a
        // null view model would throw NullPointerException here.
        this.fragment.getViewModel().getClass();
        return Unit.INSTANCE;
    }
}
