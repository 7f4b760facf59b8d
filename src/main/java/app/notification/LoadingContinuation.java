package app.notification;

import K8.c_2;
import I8.e_2;
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity;

/**
 * Resumes LoadingActivity.finishAfterDelay, always passing false as its flag and itself as the
 * continuation.
 */
public final class LoadingContinuation extends c_2 {
    public boolean Z$0;
    public int label;
    public LoadingActivity p$0;
    public Object result;
    public final LoadingActivity this$0;

    public LoadingContinuation(LoadingActivity loadingActivity, e_2 continuation) {
        super(continuation);
        this.this$0 = loadingActivity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets only the sign bit, so the lower bits of label stay.
        this.label |= Integer.MIN_VALUE;
        return LoadingActivity.finishAfterDelay(this.this$0, false, this);
    }
}
