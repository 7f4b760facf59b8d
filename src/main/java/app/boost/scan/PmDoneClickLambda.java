/*
 * A two-argument suspend block for the done action of the scanned-boost screen. It logs an
 * analytics event that tells whether any items were selected, then logs a general button event.
 * Finally, it moves to the phone boost main screen when a NavController can be found.
 */
package app.boost.scan;

import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.navigation.NavigationHelper;
import app.util.AnalyticsLogger;
import app.util.AppUtilsKt;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment;

public final class PmDoneClickLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BoostScannedFragment fragment;

    public PmDoneClickLambda(BoostScannedFragment boostScannedFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = boostScannedFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PmDoneClickLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PmDoneClickLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before any event is logged.
        ResultKt.throwOnFailure(result);
        BoostScannedFragment boostScannedFragment = this.fragment;
        // A non-empty selection logs PM_DONE_CLK and an empty one logs PM_SKIP_CLK, so exactly one
        // of the two is sent on each run.
        if (!boostScannedFragment.getViewModel().getSelectedItems().isEmpty()) {
            AnalyticsLogger.logEvent2("PM_DONE_CLK");
        } else {
            AnalyticsLogger.logEvent2("PM_SKIP_CLK");
        }
        // Sent on every run, after the done-or-skip event.
        AnalyticsLogger.logEvent2("PM_BUTT_CLK");
        NavController navController = NavigationHelper.findNavController(boostScannedFragment);
        // Without a NavController the block returns after logging and does not navigate.
        if (navController != null) {
            AppUtilsKt.navigateSafely(navController, R.id.phoneBoostMainScreen, null);
        }
        return Unit.INSTANCE;
    }
}
