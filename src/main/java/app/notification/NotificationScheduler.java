package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import app.util.BatteryCheckTask;
import com.alterel.junk.cleaner.dradavo.App;
import com.facebook.appevents.AppEventsSettings;

import java.util.Timer;

public final class NotificationScheduler extends h_2 implements p_2 {
    public NotificationScheduler(int arity, e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new NotificationScheduler(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NotificationScheduler) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        App app = App.instance;
        if (H.h_2.checkSelfPermission(AppEventsSettings.getAppContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
            // Runs only with notification permission. BatteryCheckTask first runs after 10 s and
            // then every 2 min (120000 ms). Each run creates its own Timer, with its own thread.
            new Timer().schedule(new BatteryCheckTask(false), 10000L, 120000L);
        }
        return B_2.a;
    }

}
