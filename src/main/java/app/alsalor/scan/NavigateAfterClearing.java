package app.alsalor.scan;

import app.dialogs.RateDialogFragment;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

/**
 * Closes the dialog held in viewModel, then attempts destination 2131363609 through canNavigate.
 */
public final class NavigateAfterClearing extends K8.h_2 implements R8.p_2 {

    public final RateDialogFragment viewModel;

    public NavigateAfterClearing(RateDialogFragment viewModel, I8.e_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        NavigateAfterClearing lambda = (NavigateAfterClearing) create((c9.D_2) arg1, (I8.e_2) arg2);
        E8.B_2 unit = E8.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public I8.e_2 create(Object value, I8.e_2 completion) {
        return new NavigateAfterClearing(viewModel, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        E8.a_2.f(r);

        RateDialogFragment dialog = viewModel;
        // Dismissal comes first, so the dialog still closes when no navigation controller is found
        // and navigation is skipped.
        dialog.dismissSafely();

        androidx.navigation.A_2 navController = NavigationHelper.findNavController(dialog);
        if (navController != null) {
            AppUtilsKt.canNavigate(navController, 2131363609);
        }

        return E8.B_2.a;
    }
}
