/*
 * Logs LAR_SCAN_RT and then calls AppUtilsKt.canNavigate with a fixed destination for the captured
 * LargeFilesScanFragment. It uses the same event name and destination as the ScanFinishCoroutine
 * fallback but makes none of its checks. invoke casts its arguments, create makes a fresh instance
 * for the same fragment, and invokeSuspend runs once with Unit.
 */
package app.largefiles;

import androidx.navigation.NavController;

import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment;

import app.navigation.NavigationHelper;
import app.util.AnalyticsLogger;
import app.util.AppUtilsKt;

public final class ScanRetryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LargeFilesScanFragment this$0;

    public ScanRetryCoroutine(LargeFilesScanFragment largeFilesScanFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.this$0 = largeFilesScanFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new ScanRetryCoroutine(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ScanRetryCoroutine coroutine = (ScanRetryCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Logged before the NavController lookup, so the event is recorded even when navigation is
        // skipped.
        AnalyticsLogger.logEvent2("LAR_SCAN_RT");
        NavController navControllerFindNavController = NavigationHelper.findNavController(this.this$0);
        // When no NavController is found, logging the event is all this body does.
        if (navControllerFindNavController != null) {
            AppUtilsKt.canNavigate(navControllerFindNavController, 2131363609);
        }
        return kotlin.Unit.INSTANCE;
    }
}
