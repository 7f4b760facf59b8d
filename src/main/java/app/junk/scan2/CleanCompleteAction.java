/*
 * Coroutine body that closes the rate dialog and then moves the clean screen on to its next step.
 * It keeps both objects and runs its whole body in one step, without suspending.
 */
package app.junk.scan2;

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment;

import app.dialogs.RateDialogFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CleanCompleteAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RateDialogFragment dialog;

    public final JunkCleanFragment fragment;

    public CleanCompleteAction(Continuation completion, RateDialogFragment rateDialogFragment, JunkCleanFragment fragment) {
        super(2, completion);
        this.dialog = rateDialogFragment;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a new instance bound to the same dialog and fragment; the launch value
        // passed in is not kept.
        return new CleanCompleteAction(completion, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CleanCompleteAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Dismissal comes before navigation, so navigateNext runs only after the dialog has been
        // asked to close.
        this.dialog.dismissSafely();
        this.fragment.navigateNext();
        return Unit.INSTANCE;
    }
}
