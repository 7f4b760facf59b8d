/*
 * Coroutine body that, when POST_NOTIFICATIONS is granted, launches a JunkSizeRefreshTask on the
 * IO dispatcher in GlobalScope and then returns at once. The launched job is neither awaited nor
 * kept, so it outlives this coroutine and nothing here can cancel it.
 */
package app.junk.scan;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import com.alterel.junk.cleaner.dradavo.App;

import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.JunkSizeRefreshTask;

public final class NotificationPoster extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * index goes to SuspendLambda as its arity, and create always passes 2.
     */
    public NotificationPoster(int index, Continuation completion) {
        super(index, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotificationPoster(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke discards what invokeSuspend returns and returns Unit in every case.
        NotificationPoster poster = (NotificationPoster) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        poster.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        App app = App.instance;
        // 0 equals PackageManager.PERMISSION_GRANTED; if the permission is not granted, nothing is
        // launched and Unit is still returned.
        if (ContextCompat.checkSelfPermission(com.facebook.appevents.g_2.m(), "android.permission.POST_NOTIFICATIONS") == 0) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new JunkSizeRefreshTask(true, null));
        }
        return Unit.INSTANCE;
    }
}
