package app.largefiles;

import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;

import app.navigation.NavigationHelper;
import app.util.AnalyticsLogger;
import app.util.AppUtilsKt;

/**
 * Logs the same event name as ScanFinishCoroutine, so the two cannot be told apart by event name.
 */
public final class ScanRetryCoroutine extends K8.h_2 implements R8.p_2 {
    public final LargeFilesScanFragment this$0;

    public ScanRetryCoroutine(LargeFilesScanFragment largeFilesScanFragment, I8.e_2 completion) {
        super(2, completion);
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final I8.e_2 create(Object obj, I8.e_2 completion) {
        return new ScanRetryCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanRetryCoroutine coroutine = (ScanRetryCoroutine) create((c9.D_2) obj, (I8.e_2) completion);
        E8.B_2 unit = E8.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E8.a_2.f(result);
        AnalyticsLogger.logEvent2("LAR_SCAN_RT");
        // If no controller is found, only the log above takes effect.
        NavController navControllerFindNavController = NavigationHelper.findNavController(this.this$0);
        if (navControllerFindNavController != null) {
            AppUtilsKt.canNavigate(navControllerFindNavController, 2131363609);
        }
        return E8.B_2.a;
    }
}
