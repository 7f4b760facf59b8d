/*
 * A two-argument suspend block that dismisses a rating dialog and then lets the clean fragment
 * handle its next action. create copies the captured dialog and fragment into a fresh instance.
 * invoke builds that instance and runs its body at once, with Unit as the starting result.
 */
package app.boost.scan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.dialogs.RateDialogFragment;

import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment;

public final class CleanFragmentDoneLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneBoostCleanFragment fragment;
    public final RateDialogFragment dialog;

    public CleanFragmentDoneLambda(Continuation continuation, RateDialogFragment rateDialogFragment, PhoneBoostCleanFragment phoneBoostCleanFragment) {
        super(2, continuation);
        this.dialog = rateDialogFragment;
        this.fragment = phoneBoostCleanFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CleanFragmentDoneLambda(continuation, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The scope argument is only cast, not kept, and a value that is not a CoroutineScope
        // throws ClassCastException here.
        return ((CleanFragmentDoneLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so neither step below runs on an
        // error.
        ResultKt.throwOnFailure(result);
        RateDialogFragment rateDialogFragment = this.dialog;
        // The dialog is dismissed before handleNextAction runs, so the next step starts with it
        // already closed.
        rateDialogFragment.dismissSafely();
        PhoneBoostCleanFragment.handleNextAction(this.fragment);
        return Unit.INSTANCE;
    }
}
