/*
 * A two-argument suspend block run with the scan screen's rating dialog. It dismisses the dialog
 * and then takes exactly one of four routes, checking ViewFinder.fullScreenAdShown, then
 * AppUtils.shouldShowBanner, then AppUtils.shouldShowPromo. The flag route and the fallback go to
 * the main fragment. The banner route goes there and also opens WalllPaperGuideActivity. The promo
 * route opens VipActivity and launches toastAfterDelayContinuation instead of navigating. Each
 * route checks that a NavController or an attached activity exists before using it.
 */
package app.boost.scan;

import androidx.navigation.NavController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.facebook.appevents.ViewFinder;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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

public final class ScanFragmentNavigateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneBoostScanFragment fragment;
    public final RateDialogFragment dialog;

    public ScanFragmentNavigateLambda(Continuation continuation, RateDialogFragment rateDialogFragment, PhoneBoostScanFragment phoneBoostScanFragment) {
        super(2, continuation);
        this.dialog = rateDialogFragment;
        this.fragment = phoneBoostScanFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScanFragmentNavigateLambda(continuation, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ScanFragmentNavigateLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the dialog or fragment is touched.
        ResultKt.throwOnFailure(result);
        RateDialogFragment rateDialogFragment = this.dialog;
        PhoneBoostScanFragment phoneBoostScanFragment = this.fragment;
        // Dismissal comes first, so every branch below runs with the dialog already closed.
        rateDialogFragment.dismissSafely();
        // Throws NullPointerException here, before any branch, if the fragment is null.
        phoneBoostScanFragment.getClass();
        // The checks run in order and stop at the first true one. For example, when
        // fullScreenAdShown is true, neither shouldShowBanner nor shouldShowPromo is called.
        if (ViewFinder.fullScreenAdShown) {
            NavController navController = NavigationHelper.findNavController(phoneBoostScanFragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.mainFragment);
            }
        } else if (AppUtils.shouldShowBanner()) {
            // The main fragment is requested first, and the wallpaper guide then starts on top of
            // it.
            NavController navController = NavigationHelper.findNavController(phoneBoostScanFragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.mainFragment);
            }
            FragmentActivity activity = phoneBoostScanFragment.getActivity();
            // getActivity() is null when the fragment is detached. In that case the guide is
            // skipped, but the navigation above has already happened.
            if (activity != null) {
                App app = App.instance;
                com.facebook.appevents.g_2.o().x(com.facebook.appevents.g_2.o().p() + 1);
                // The activity is used as the Intent's context, which is why this runs only inside
                // the null check.
                phoneBoostScanFragment.startActivity(new Intent(activity, WalllPaperGuideActivity.class));
            }
        } else if (AppUtils.shouldShowPromo()) {
            // This branch never navigates to the main fragment. With no attached activity it does
            // nothing at all.
            FragmentActivity activity = phoneBoostScanFragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, VipActivity.class);
                // The from_pop extra is set to true and goes with the intent to VipActivity.
                intent.putExtra("from_pop", true);
                phoneBoostScanFragment.startActivity(intent);
                // Launched in the fragment's lifecycle scope after startActivity, so it runs on
                // its own while the VIP screen is shown. It is cancelled if the fragment's
                // lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(phoneBoostScanFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ToastAfterDelayContinuationKt.toastAfterDelayContinuation(phoneBoostScanFragment, (Continuation) continuation));
            }
        } else {
            // The fallback when no earlier check holds: only a move to the main fragment, if a
            // NavController exists.
            NavController navController = NavigationHelper.findNavController(phoneBoostScanFragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.mainFragment);
            }
        }
        return Unit.INSTANCE;
    }
}
