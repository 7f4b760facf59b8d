/*
 * Coroutine body that records a CMP_SHOW analytics event and then asks the User Messaging Platform
 * to load the consent form for the LoadingActivity, showing it only if one is required. Dismissal
 * goes to a ConsentFormDismissListener built with the same activity and the argument 1. The body
 * returns as soon as the request starts and does not wait for the form.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.splash.ConsentFormDismissListener;
import app.util.AnalyticsLogger;
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingActivity this$0;

    public ConsentFormTask(LoadingActivity loadingActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = loadingActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConsentFormTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConsentFormTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LoadingActivity loadingActivity = this.this$0;
        // Logged before the request, so the event fires even when no form ends up being shown.
        AnalyticsLogger.logEvent2("CMP_SHOW");
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(loadingActivity, new ConsentFormDismissListener(loadingActivity, 1));
        return Unit.INSTANCE;
    }
}
