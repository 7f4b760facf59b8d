package app.boost.scan;

import com.facebook.appevents.AppEventsSettings;
import com.facebook.appevents.ViewFinder;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.d0;

import app.dialogs.RateDialogFragment;
import app.navigation.NavigationHelper;
import app.util.AppUtils;
import app.util.AppUtilsKt;

import android.content.Intent;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment;
import com.alterel.junk.cleaner.dradavo.vip.VipActivity;
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity;

/**
 * Runs after the rate dialog: it dismisses the dialog, then takes exactly one next step chosen by
 * flag order.
 */
public final class ScannedFragmentNavigateLambda extends K8.h_2 implements R8.p_2 {
    public final BoostScannedFragment fragment;
    public final RateDialogFragment dialog;

    public ScannedFragmentNavigateLambda(I8.e_2 continuation, RateDialogFragment rateDialogFragment, BoostScannedFragment boostScannedFragment) {
        super(2, continuation);
        this.dialog = rateDialogFragment;
        this.fragment = boostScannedFragment;
    }

    @Override
    public final I8.e_2 create(Object value, I8.e_2 continuation) {
        return new ScannedFragmentNavigateLambda(continuation, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ScannedFragmentNavigateLambda) create((c9.D_2) value, (I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        RateDialogFragment rateDialogFragment = this.dialog;
        BoostScannedFragment boostScannedFragment = this.fragment;
        // Dismissing comes first so the dialog closes whichever branch follows.
        rateDialogFragment.dismissSafely();
        boostScannedFragment.getClass();
        // Flags are checked in order and the first true one wins, so reordering them changes
        // behaviour.
        if (ViewFinder.fullScreenAdShown) {
            androidx.navigation.A_2 navController = NavigationHelper.findNavController(boostScannedFragment);
            // Navigation is skipped when no controller is found.
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.scannerFragment);
            }
        } else if (AppUtils.shouldShowBanner()) {
            androidx.navigation.A_2 navController = NavigationHelper.findNavController(boostScannedFragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.scannerFragment);
            }
            FragmentActivity activity = boostScannedFragment.getActivity();
            if (activity != null) {
                App app = App.instance;
                // The counter is read, then stored plus one; for example 2 becomes 3.
                AppEventsSettings.getPrefs().x(AppEventsSettings.getPrefs().p() + 1);
                boostScannedFragment.startActivity(new Intent(activity, WalllPaperGuideActivity.class));
            }
        } else if (AppUtils.shouldShowPromo()) {
            FragmentActivity activity = boostScannedFragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, VipActivity.class);
                intent.putExtra("from_pop", true);
                boostScannedFragment.startActivity(intent);
                c9.E_2.v(d0.f(boostScannedFragment), null, 0, new BoostScanToastCoroutine(boostScannedFragment, null), 3);
            }
        } else {
            androidx.navigation.A_2 navController = NavigationHelper.findNavController(boostScannedFragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.scannerFragment);
            }
        }
        return E8.B_2.a;
    }
}
