/*
 * Coroutine body that starts a repeating BatteryCheckTask timer if POST_NOTIFICATIONS is granted.
 * It then turns on the app-open splash flag and requests an ad load, whether or not the permission
 * was granted.
 */
package app.junk.scan;

import com.alterel.junk.cleaner.dradavo.App;

import java.util.Timer;

import app.ads.appopen.AppOpenAdManager;
import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.BatteryCheckTask;

public final class NotificationScheduler extends SuspendLambda implements Function2<Object, Object, Object> {

    public NotificationScheduler(int index, Continuation completion) {
        super(index, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotificationScheduler(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NotificationScheduler scheduler = (NotificationScheduler) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        scheduler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        App app = App.instance;
        if (ContextCompat.checkSelfPermission(com.facebook.appevents.g_2.m(), "android.permission.POST_NOTIFICATIONS") == 0) {
            // First run 10000 ms from now, then every 120000 ms (2 minutes) with fixed delay. Each
            // run of this body creates its own Timer, which is kept nowhere, so two runs give two
            // schedules and neither can be cancelled from here.
            new Timer().schedule(new BatteryCheckTask(false), 10000L, 120000L);
        }
        // These two steps run whatever the permission result, and splashEnabled is set before
        // loadAd(false) is called.
        AppOpenAdManager.splashEnabled = true;
        AppOpenAdManager.loadAd(false);
        return Unit.INSTANCE;
    }
}
