package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import app.util.AnalyticsLogger;
import com.alterel.junk.cleaner.dradavo.App;
import com.facebook.appevents.AppEventsSettings;

/**
 * Rebuilds the notification bar views and reposts notification 1001 with the given count.
 */
public final class RefreshNotificationTask extends h_2 implements p_2 {
    public final long $notifyCount;

    public RefreshNotificationTask(long notifyCount, e_2 continuation) {
        super(2, continuation);
        this.$notifyCount = notifyCount;
    }

    @Override
    public final e_2 create(Object value, e_2 continuation) {
        return new RefreshNotificationTask(this.$notifyCount, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshNotificationTask) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        App app = App.instance;
        App appContext = AppEventsSettings.getAppContext();
        NotifyBarHelper.instance.setupRemoteViews(appContext);
        // Posting is skipped unless the check returns 0, the granted value. The views are still
        // set up and the success event is logged either way.
        if (H.h_2.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") == 0) {
            AppEventsSettings.getNotificationManager().d(NotifyBarHelper.buildNotification(appContext, this.$notifyCount), 1001);
        }
        AnalyticsLogger.logEvent2("Notibar_Refresh_Suc");
        return B_2.a;
    }
}
