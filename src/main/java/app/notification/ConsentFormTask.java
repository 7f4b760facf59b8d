package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import app.splash.ConsentFormDismissListener;
import app.util.AnalyticsLogger;
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Logs CMP_SHOW, then asks the consent platform to load and show its form for the loading activity
 * if one is required.
 */
public final class ConsentFormTask extends h_2 implements p_2 {
    public final LoadingActivity this$0;

    public ConsentFormTask(LoadingActivity loadingActivity, e_2 continuation) {
        super(2, continuation);
        this.this$0 = loadingActivity;
    }

    @Override
    public final e_2 create(Object value, e_2 continuation) {
        return new ConsentFormTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConsentFormTask) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        LoadingActivity loadingActivity = this.this$0;
        AnalyticsLogger.logEvent2("CMP_SHOW");
        // The event is logged before this call, so it is recorded even when no form ends up shown.
        // The listener runs once the form is dismissed or not needed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(loadingActivity, new ConsentFormDismissListener(loadingActivity, 1));
        return B_2.a;
    }
}
