/*
 * Coroutine body that closes a rating dialog. Then, when a navigation controller can be found from
 * that dialog, it calls canNavigate with a fixed destination id. invoke builds a fresh instance
 * through create and runs it once.
 */
package app.alsalor.scan;

import app.dialogs.RateDialogFragment;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;

public final class NavigateAfterClearing extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final RateDialogFragment viewModel;

    public NavigateAfterClearing(RateDialogFragment viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        NavigateAfterClearing lambda = (NavigateAfterClearing) create((kotlinx.coroutines.CoroutineScope) arg1, (kotlin.coroutines.Continuation) arg2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new NavigateAfterClearing(viewModel, completion);
    }

    @Override
    public Object invokeSuspend(Object r) {
        kotlin.ResultKt.throwOnFailure(r);

        RateDialogFragment dialog = viewModel;
        dialog.dismissSafely();

        // The controller is looked up from the dialog itself after dismissSafely. When none is
        // found, the method ends with Unit and canNavigate is not called. canNavigate's return
        // value is ignored.
        androidx.navigation.NavController navController = NavigationHelper.findNavController(dialog);
        if (navController != null) {
            AppUtilsKt.canNavigate(navController, 2131363609);
        }

        return kotlin.Unit.INSTANCE;
    }
}
