/*
 * Coroutine body that closes a RateDialogFragment and then moves navigation to a fixed destination
 * id. Dismissal comes first, and the NavController is looked up from the same dialog afterwards.
 * When no controller is found, the navigation step is skipped and the body still returns Unit.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavController;
import app.navigation.NavigationHelper;
import app.util.AppUtilsKt;
import app.dialogs.RateDialogFragment;

public final class NavigationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RateDialogFragment dialog;

    public NavigationTask(RateDialogFragment rateDialogFragment, Continuation continuation) {
        super(2, continuation);
        this.dialog = rateDialogFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigationTask(this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigationTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.dialog.dismissSafely();
        NavController navController = NavigationHelper.findNavController(this.dialog);
        if (navController != null) {
            // Navigates with null as the arguments bundle. navigateSafely is the shared helper for
            // this call and is given the controller found above.
            AppUtilsKt.navigateSafely(navController, 2131363614, null);
        }
        return Unit.INSTANCE;
    }
}
