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
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment;
import com.alterel.junk.cleaner.dradavo.vip.VipActivity;
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity;

/**
 * Runs after the rate dialog on the scan screen: it dismisses the dialog, then takes exactly one
 * next step.
 */
public final class ScanFragmentNavigateLambda extends K8.h_2 implements R8.p_2 {
    public final PhoneBoostScanFragment fragment;
    public final RateDialogFragment dialog;

    public ScanFragmentNavigateLambda(I8.e_2 continuation, RateDialogFragment rateDialogFragment, PhoneBoostScanFragment phoneBoostScanFragment) {
        super(2, continuation);
        this.dialog = rateDialogFragment;
        this.fragment = phoneBoostScanFragment;
    }

    @Override
    public final I8.e_2 create(Object value, I8.e_2 continuation) {
        return new ScanFragmentNavigateLambda(continuation, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ScanFragmentNavigateLambda) create((c9.D_2) value, (I8.e_2) continuation)).invokeSuspend(E8.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        RateDialogFragment rateDialogFragment = this.dialog;
        PhoneBoostScanFragment phoneBoostScanFragment = this.fragment;
        // Dismissing comes first so the dialog closes whichever branch follows.
        rateDialogFragment.dismissSafely();
        phoneBoostScanFragment.getClass();
        // Flags are checked in order and the first true one wins, so reordering them changes
        // behaviour.
        if (ViewFinder.fullScreenAdShown) {
            androidx.navigation.A_2 navController = NavigationHelper.findNavController(phoneBoostScanFragment);
            // Navigation is skipped when no controller is found.
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.scannerFragment);
            }
        } else if (AppUtils.shouldShowBanner()) {
            androidx.navigation.A_2 navController = NavigationHelper.findNavController(phoneBoostScanFragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.scannerFragment);
            }
            FragmentActivity activity = phoneBoostScanFragment.getActivity();
            if (activity != null) {
                App app = App.instance;
                // The counter is read, then stored plus one; for example 0 becomes 1.
                AppEventsSettings.getPrefs().x(AppEventsSettings.getPrefs().p() + 1);
                phoneBoostScanFragment.startActivity(new Intent(activity, WalllPaperGuideActivity.class));
            }
        } else if (AppUtils.shouldShowPromo()) {
            FragmentActivity activity = phoneBoostScanFragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, VipActivity.class);
                intent.putExtra("from_pop", true);
                phoneBoostScanFragment.startActivity(intent);
                c9.E_2.v(d0.f(phoneBoostScanFragment), null, 0, new ToastAfterDelayContinuation(phoneBoostScanFragment, null), 3);
            }
        } else {
            androidx.navigation.A_2 navController = NavigationHelper.findNavController(phoneBoostScanFragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.scannerFragment);
            }
        }
        return E8.B_2.a;
    }
}
