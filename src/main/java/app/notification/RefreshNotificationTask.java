/*
 * Coroutine body that rebuilds the notification bar content and reposts it. It first sets up the
 * remote views on the application context. Then, only when POST_NOTIFICATIONS is granted, it posts
 * NotifyBarHelper's notification built for the stored count under id 1001, which replaces any
 * earlier notification with that id.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.util.AnalyticsLogger;
import com.alterel.junk.cleaner.dradavo.App;
import com.facebook.appevents.AppEventsSettings;

public final class RefreshNotificationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $notifyCount;

    public RefreshNotificationTask(long notifyCount, Continuation continuation) {
        super(2, continuation);
        this.$notifyCount = notifyCount;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshNotificationTask(this.$notifyCount, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshNotificationTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        App app = App.instance;
        App appContext = (App) AppEventsSettings.getAppContext();
        // Remote views are prepared even when the permission is missing, so this step runs on
        // every refresh.
        NotifyBarHelper.INSTANCE.setupRemoteViews(appContext);
        if (androidx.core.content.ContextCompat.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") == 0) {
            AppEventsSettings.getNotificationManager().notify(1001, NotifyBarHelper.INSTANCE.buildNotification(appContext, this.$notifyCount));
        }
        // Logged whether or not the notification was actually posted.
        AnalyticsLogger.logEvent2("Notibar_Refresh_Suc");
        return Unit.INSTANCE;
    }
}
