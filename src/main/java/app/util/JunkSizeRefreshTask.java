package app.util;

import app.junk.scan2.CacheScanner;
import app.notification.NotifyBarHelper;
import com.alterel.junk.cleaner.dradavo.notify.NotificationService;
import com.facebook.appevents.AppEventsSettings;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Measures the junk size (app cache and third-party cache, plus external storage when
 * includeFiles is set) and shows it in the notification bar and the clean widgets. Launched on
 * the IO dispatcher by the battery timer, after a notification grant and on a network connect.
 */
public final class JunkSizeRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean includeFiles;

    public JunkSizeRefreshTask(boolean includeFiles, Continuation continuation) {
        super(2, continuation);
        this.includeFiles = includeFiles;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new JunkSizeRefreshTask(this.includeFiles, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((JunkSizeRefreshTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CacheScanner scanner = CacheScanner.INSTANCE;
        long total = scanner.getAppCacheSize((android.app.Application) AppEventsSettings.getAppContext()) + scanner.getThirdPartyCacheSize();
        if (this.includeFiles) {
            Long external = scanner.getExternalStorageSize();
            if (external != null) total += external;
        }
        NotifyBarHelper.INSTANCE.refreshNotification(total);
        NotificationService.refreshWidgets(total);
        NotificationService.refreshWidgetsTwo(total);
        return Unit.INSTANCE;
    }
}
