/*
 * Coroutine body that checks whether POST_NOTIFICATIONS is granted to the application context. If
 * it is, the body starts a repeating BatteryCheckTask on a new java.util.Timer; otherwise it does
 * nothing. It returns at once and keeps no reference to the Timer, so nothing here can cancel the
 * schedule.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.util.BatteryCheckTask;
import com.alterel.junk.cleaner.dradavo.App;
import com.facebook.appevents.AppEventsSettings;

import java.util.Timer;

public final class NotificationScheduler extends SuspendLambda implements Function2<Object, Object, Object> {
    public NotificationScheduler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotificationScheduler(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotificationScheduler) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        App app = App.instance;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(AppEventsSettings.getAppContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
            // First run after 10000 ms (10 s), then fixed-delay repeats about every 120000 ms (2
            // min) on the Timer's own thread.
            new Timer().schedule(new BatteryCheckTask(false), 10000L, 120000L);
        }
        return Unit.INSTANCE;
    }

}
