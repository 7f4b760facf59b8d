package app.notification;

import K8.h_2;
import R8.p_2;
import I8.e_2;
import E8.B_2;
import E8.a_2;
import c9.D_2;
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity;
import com.facebook.appevents.ViewFinder;

/**
 * Ends the loading phase. If ViewFinder.consentObtained is set, it only marks splashActive; otherwise it calls
 * onSplashTimeout.
 */
public final class LoadingFinishTask extends h_2 implements p_2 {
    public final LoadingActivity this$0;

    public LoadingFinishTask(LoadingActivity loadingActivity, e_2 continuation) {
        super(2, continuation);
        this.this$0 = loadingActivity;
    }

    @Override
    public final e_2 create(Object value, e_2 continuation) {
        return new LoadingFinishTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadingFinishTask) create((D_2) scope, (e_2) completion)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2.f(result);
        // The branches are exclusive, so onSplashTimeout never runs while ViewFinder.consentObtained is true.
        if (ViewFinder.consentObtained) {
            this.this$0.splashActive = true;
        } else {
            LoadingActivity loadingActivity = this.this$0;
            int code = LoadingActivity.defaultCode;
            loadingActivity.onSplashTimeout();
        }
        return B_2.a;
    }
}
