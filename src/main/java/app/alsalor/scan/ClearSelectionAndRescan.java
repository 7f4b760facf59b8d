package app.alsalor.scan;

import app.dialogs.RateDialogFragment;

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment;

/**
 * Dismisses the dialog held in viewModel, then calls AlsaLorScanFragment.navigateNext on
 * scanFragment.
 */
public final class ClearSelectionAndRescan extends K8.h_2 implements R8.p_2 {

    public final AlsaLorScanFragment scanFragment;
    public final RateDialogFragment viewModel;

    public ClearSelectionAndRescan(RateDialogFragment viewModel, AlsaLorScanFragment scanFragment, I8.e_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.scanFragment = scanFragment;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        ClearSelectionAndRescan lambda = (ClearSelectionAndRescan) create((c9.D_2) arg1, (I8.e_2) arg2);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object value, I8.e_2 completion) {
        return new ClearSelectionAndRescan(viewModel, scanFragment, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        E8.a_2.f(r);

        RateDialogFragment dialog = viewModel;
        // Dismissal precedes navigateNext, so the dialog is already closing when the next screen
        // is requested.
        dialog.dismissSafely();

        AlsaLorScanFragment scanFragment = this.scanFragment;
        AlsaLorScanFragment.navigateNext(scanFragment);

        return E8.B_2.a;
    }
}
