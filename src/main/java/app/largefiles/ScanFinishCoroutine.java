/*
 * Logs the LAR_SCAN_RT event and then chooses one of four outcomes for the captured
 * LargeFilesScanFragment, tested in order: ViewFinder.fullScreenAdShown, AppUtils.shouldShowPromo,
 * AppUtils.shouldShowBanner, or none of these. Three of the branches call AppUtilsKt.canNavigate
 * with the same destination id. The promo branch instead starts VipActivity and launches
 * ScanNavigateDelay. invoke casts its arguments, create rebinds a fresh instance to the same
 * fragment, and the body runs once with Unit.
 */
package app.largefiles;

import com.facebook.appevents.ViewFinder;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;
import com.alterel.junk.cleaner.dradavo.vip.VipActivity;
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity;

import app.navigation.NavigationHelper;
import app.util.AnalyticsLogger;
import app.util.AppUtils;
import app.util.AppUtilsKt;

public final class ScanFinishCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LargeFilesScanFragment this$0;

    public ScanFinishCoroutine(LargeFilesScanFragment largeFilesScanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ScanFinishCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanFinishCoroutine coroutine = (ScanFinishCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Logged before any branch, so every run records the event, whichever outcome follows.
        AnalyticsLogger.logEvent2("LAR_SCAN_RT");
        // This flag is tested first, so when it is set neither shouldShowPromo nor
        // shouldShowBanner is called.
        if (ViewFinder.fullScreenAdShown) {
            NavController navControllerFindNavController = NavigationHelper.findNavController(this.this$0);
            if (navControllerFindNavController != null) {
                AppUtilsKt.canNavigate(navControllerFindNavController, 2131363609);
            }
        } else if (AppUtils.shouldShowPromo()) {
            // This branch only opens VipActivity and starts ScanNavigateDelay; it never navigates.
            FragmentActivity activity = this.this$0.getActivity();
            // Without an attached activity this branch does nothing: no VipActivity and no
            // ScanNavigateDelay.
            if (activity != null) {
                Intent intent = new Intent(activity, VipActivity.class);
                // The extra from_pop is stored as the boolean true on the intent.
                intent.putExtra("from_pop", true);
                this.this$0.startActivity(intent);
                // Launched in the fragment's lifecycleScope, so it is cancelled if the fragment's
                // lifecycle is destroyed before it finishes.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.this$0), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanNavigateDelay(this.this$0));
            }
        } else if (AppUtils.shouldShowBanner()) {
            NavController navControllerFindNavController2 = NavigationHelper.findNavController(this.this$0);
            if (navControllerFindNavController2 != null) {
                // In the banner branch, navigation comes before the wallpaper guide and runs even
                // when getActivity returns null.
                AppUtilsKt.canNavigate(navControllerFindNavController2, 2131363609);
            }
            FragmentActivity activity2 = this.this$0.getActivity();
            if (activity2 != null) {
                App app2 = App.instance;
                // The count is read and written through two separate g_2.o() calls, so a stored
                // count of 2 is written back as 3.
                com.facebook.appevents.g_2.o().setWallPaperShowTimes(com.facebook.appevents.g_2.o().getWallPaperShowTimes() + 1);
                // The guide starts only when an activity is present, and only after the count has
                // been raised.
                this.this$0.startActivity(new Intent(activity2, WalllPaperGuideActivity.class));
            }
        } else {
            // Fallback when none of the three tests holds; it uses the same destination as the
            // first branch.
            NavController navControllerFindNavController3 = NavigationHelper.findNavController(this.this$0);
            if (navControllerFindNavController3 != null) {
                AppUtilsKt.canNavigate(navControllerFindNavController3, 2131363609);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
