/*
 * Coroutine body bound to one LoadingActivity. invoke builds a fresh copy through create and runs
 * it at once, and the body completes without suspending. It reads the static
 * ViewFinder.consentObtained only when it runs. The branch taken therefore depends on whether that
 * flag was set before this coroutine started.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity;
import com.facebook.appevents.ViewFinder;

/**
 * Ends the loading phase. If ViewFinder.consentObtained is set, it only marks splashActive; otherwise it calls
 * onSplashTimeout.
 */
public final class LoadingFinishTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingActivity this$0;

    public LoadingFinishTask(LoadingActivity loadingActivity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = loadingActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadingFinishTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadingFinishTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any activity state is
        // touched.
        ResultKt.throwOnFailure(result);
        // The branches are exclusive, so onSplashTimeout never runs while ViewFinder.consentObtained is true.
        if (ViewFinder.consentObtained) {
            this.this$0.splashActive = true;
        } else {
            LoadingActivity loadingActivity = this.this$0;
            int code = LoadingActivity.defaultCode;
            loadingActivity.onSplashTimeout();
        }
        return Unit.INSTANCE;
    }
}
