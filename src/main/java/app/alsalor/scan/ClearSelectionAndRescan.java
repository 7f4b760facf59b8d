/*
 * Coroutine body that closes a rating dialog and moves the scan screen on. Each call to invoke
 * builds a new instance via create, runs it with Unit and returns Unit whatever the body returned.
 */
package app.alsalor.scan;

import app.dialogs.RateDialogFragment;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

/**
 * Dismisses the dialog held in viewModel, then calls AlsaLorScanFragment.navigateNext on
 * scanFragment.
 */
public final class ClearSelectionAndRescan extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AlsaLorScanFragment scanFragment;
    /**
     * The dialog that is dismissed first. create passes this reference and scanFragment to the new
     * instance as they are, so every copy works on the same two objects.
     */
    public final RateDialogFragment viewModel;

    public ClearSelectionAndRescan(RateDialogFragment viewModel, AlsaLorScanFragment scanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scanFragment = scanFragment;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        ClearSelectionAndRescan lambda = (ClearSelectionAndRescan) create((kotlinx.coroutines.CoroutineScope) arg1, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ClearSelectionAndRescan(viewModel, scanFragment, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        kotlin.ResultKt.throwOnFailure(r);

        // Dismissal comes before navigateNext, so the dialog is already closing when the scan
        // fragment moves on.
        RateDialogFragment dialog = viewModel;
        dialog.dismissSafely();

        AlsaLorScanFragment scanFragment = this.scanFragment;
        AlsaLorScanFragment.navigateNext(scanFragment);

        return kotlin.Unit.INSTANCE;
    }
}
