/*
 * Continuation state for LoadingActivity.finishAfterDelay: Z$0 keeps a boolean local, p$0 an
 * activity, label the resume point, and result the value passed on resumption.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity;

public final class LoadingContinuation extends ContinuationImpl {
    public boolean Z$0;
    public int label;
    public LoadingActivity p$0;
    public Object result;
    public final LoadingActivity this$0;

    public LoadingContinuation(LoadingActivity loadingActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = loadingActivity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit on label flags a resumption, so finishAfterDelay continues from the saved
        // label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return LoadingActivity.finishAfterDelay(this.this$0, false, this);
    }
}
