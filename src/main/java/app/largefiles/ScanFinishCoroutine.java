package app.largefiles;

import com.facebook.appevents.AppEventsSettings;
import com.facebook.appevents.ViewFinder;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.d0;
import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.App;
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;
import com.alterel.junk.cleaner.dradavo.vip.VipActivity;
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity;

import app.navigation.NavigationHelper;
import app.util.AnalyticsLogger;
import app.util.AppUtils;
import app.util.AppUtilsKt;

/**
 * Runs when the large-file scan finishes and picks one follow-up screen.
 */
public final class ScanFinishCoroutine extends K8.h_2 implements R8.p_2 {
    public final LargeFilesScanFragment this$0;

    public ScanFinishCoroutine(LargeFilesScanFragment largeFilesScanFragment, I8.e_2 completion) {
        super(2, completion);
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ScanFinishCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanFinishCoroutine coroutine = (ScanFinishCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        // Logged before any branch, so it is recorded even when navigation is skipped.
        AnalyticsLogger.logEvent2("LAR_SCAN_RT");
        // When this flag is set, neither the promo nor the wallpaper guide is checked.
        if (ViewFinder.fullScreenAdShown) {
            NavController navControllerFindNavController = NavigationHelper.findNavController(this.this$0);
            if (navControllerFindNavController != null) {
                AppUtilsKt.canNavigate(navControllerFindNavController, 2131363609);
            }
        } else if (AppUtils.shouldShowPromo()) {
            // This branch only opens VipActivity and starts ScanProgress; it never navigates.
            FragmentActivity activity = this.this$0.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, VipActivity.class);
                intent.putExtra("from_pop", true);
                this.this$0.startActivity(intent);
                c9.E_2.v(d0.f(this.this$0), null, 0, new ScanProgress(this.this$0, null), 3);
            }
        } else if (AppUtils.shouldShowBanner()) {
            NavController navControllerFindNavController2 = NavigationHelper.findNavController(this.this$0);
            if (navControllerFindNavController2 != null) {
                AppUtilsKt.canNavigate(navControllerFindNavController2, 2131363609);
            }
            FragmentActivity activity2 = this.this$0.getActivity();
            if (activity2 != null) {
                App app2 = App.instance;
                // Read-modify-write of the counter, so a count of 2 becomes 3. It only runs when
                // an activity is attached.
                AppEventsSettings.getPrefs().setWallPaperShowTimes(AppEventsSettings.getPrefs().getWallPaperShowTimes() + 1);
                this.this$0.startActivity(new Intent(activity2, WalllPaperGuideActivity.class));
            }
        } else {
            // The fallback and the flag branch both go to the same destination.
            NavController navControllerFindNavController3 = NavigationHelper.findNavController(this.this$0);
            if (navControllerFindNavController3 != null) {
                AppUtilsKt.canNavigate(navControllerFindNavController3, 2131363609);
            }
        }
        return E8.B_2.a;
    }
}
