package app.boost.scan;

import app.navigation.NavigationHelper;
import app.util.AnalyticsLogger;
import app.util.AppUtilsKt;

import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment;

/**
 * Click handler: logs done or skip, then a button event, then returns to the main boost screen.
 */
public final class PmDoneClickLambda extends K8.h_2 implements R8.p_2 {
    public final BoostScannedFragment fragment;

    public PmDoneClickLambda(BoostScannedFragment boostScannedFragment, I8.e_2 continuation) {
        super(2, continuation);
        this.fragment = boostScannedFragment;
    }

    @Override
    public final I8.e_2 create(Object value, I8.e_2 continuation) {
        return new PmDoneClickLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PmDoneClickLambda) create((c9.D_2) value, (I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        BoostScannedFragment boostScannedFragment = this.fragment;
        // A non-empty selection counts as done and an empty one as skip; PM_BUTT_CLK is logged
        // either way.
        if (!boostScannedFragment.getViewModel().selectedItems.isEmpty()) {
            AnalyticsLogger.logEvent2("PM_DONE_CLK");
        } else {
            AnalyticsLogger.logEvent2("PM_SKIP_CLK");
        }
        AnalyticsLogger.logEvent2("PM_BUTT_CLK");
        androidx.navigation.A_2 navController = NavigationHelper.findNavController(boostScannedFragment);
        // Navigation is skipped when no controller is found.
        if (navController != null) {
            AppUtilsKt.navigateSafely(navController, R.id.phoneBoostMainScreen, null, 14);
        }
        return E8.B_2.a;
    }
}
