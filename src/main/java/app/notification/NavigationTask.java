package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import androidx.navigation.A_2;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;
import app.dialogs.RateDialogFragment;

/**
 * Closes the rate dialog first, then navigates its controller to a fixed destination id.
 */
public final class NavigationTask extends h_2 implements p_2 {
    public final RateDialogFragment dialog;

    public NavigationTask(RateDialogFragment rateDialogFragment, e_2 continuation) {
        super(2, continuation);
        this.dialog = rateDialogFragment;
    }

    @Override
    public final e_2 create(Object value, e_2 continuation) {
        return new NavigationTask(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigationTask) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        this.dialog.dismissSafely();
        // The controller is looked up only after dismissal and may be null. In that case nothing
        // is navigated and the task still ends normally.
        A_2 navController = NavigationHelper.findNavController(this.dialog);
        if (navController != null) {
            AppUtilsKt.navigateTo(navController, 2131363614);
        }
        return B_2.a;
    }
}
