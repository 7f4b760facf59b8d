package app.junk.scan;

import com.alterel.junk.cleaner.dradavo.App;

import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.JunkSizeRefreshTask;

/**
 * Starts a JunkSizeRefreshTask only when notifications are allowed. Otherwise it does nothing and
 * still returns Unit.
 */
public final class NotificationPoster extends SuspendLambda implements Function2 {

    public NotificationPoster(int index, Continuation completion) {
        super(index, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotificationPoster(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NotificationPoster poster = (NotificationPoster) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        poster.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        App app = App.instance;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(com.facebook.appevents.g_2.m(), "android.permission.POST_NOTIFICATIONS") == 0) {
            c9.E_2.v(c9.b0.b, c9.N_2.b, 0, new JunkSizeRefreshTask(true, null), 2);
        }
        return Unit.INSTANCE;
    }
}
