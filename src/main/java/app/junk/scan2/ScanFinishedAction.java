/*
 * Coroutine body run when a scan ends. It dismisses the rate dialog, clears the guide-variant flag
 * on ViewFinder, then picks the next screen from shared flags. A shown full-screen ad, and the
 * default case, send the fragment's nav controller to nav_main. The banner case does the same and
 * also opens the wallpaper guide. The promo case opens the VIP screen and leaves navigation to a
 * delayed coroutine on the fragment's lifecycle scope.
 */
package app.junk.scan2;

import com.facebook.appevents.g_2;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment;
import com.alterel.junk.cleaner.dradavo.vip.VipActivity;
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity;

import app.dialogs.RateDialogFragment;
import app.navigation.NavigationHelper;
import app.util.AppUtils;
import app.util.AppUtilsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.facebook.appevents.ViewFinder;

public final class ScanFinishedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RateDialogFragment dialog;

    public final JunkScanFragment fragment;

    public ScanFinishedAction(Continuation completion, RateDialogFragment rateDialogFragment, JunkScanFragment fragment) {
        super(2, completion);
        this.dialog = rateDialogFragment;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScanFinishedAction(completion, this.dialog, this.fragment);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScanFinishedAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.dialog.dismissSafely();
        JunkScanFragment fragment = this.fragment;
        // The flag is reset before branching, so it is false on every path.
        ViewFinder.isGuideVariant = false;
        // Pick the screen that follows the finished scan.
        if (ViewFinder.fullScreenAdShown) {
            // The ad flag is checked first and takes priority over the banner and promo checks.
            NavController navController = NavigationHelper.findNavController(fragment);
            // A null controller skips navigation, but the body still completes normally.
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.nav_main);
            }
        } else if (AppUtils.shouldShowBanner()) {
            NavController navController = NavigationHelper.findNavController(fragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.nav_main);
            }
            // The guide screen starts only while the fragment is attached, because the Intent
            // needs the activity as its context.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                App app = App.instance;
                g_2.o().x(g_2.o().p() + 1);
                fragment.startActivity(new Intent(activity, WalllPaperGuideActivity.class));
            }
        } else if (AppUtils.shouldShowPromo()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, VipActivity.class);
                intent.putExtra("from_pop", true);
                fragment.startActivity(intent);
                // Navigation is deferred here: delayedNavigateCoroutine runs in the fragment's
                // lifecycle scope, so it is cancelled if that lifecycle is destroyed first, and
                // this body does not navigate itself.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, DelayedNavigateCoroutineKt.delayedNavigateCoroutine(fragment));
            }
        } else {
            // This is the fallback when none of the flags apply.
            NavController navController = NavigationHelper.findNavController(fragment);
            if (navController != null) {
                AppUtilsKt.canNavigate(navController, R.id.nav_main);
            }
        }
        return Unit.INSTANCE;
    }
}
