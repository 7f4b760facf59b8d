/*
 * Continuation state for NotifyClearFragment.showResultPage: L$0 keeps the fragment across a
 * suspension, label the resume point, and result the value passed on resumption.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment;

public final class NotifyClearContinuation extends ContinuationImpl {
    public NotifyClearFragment L$0;
    public int label;
    public Object result;
    public final NotifyClearFragment this$0;

    public NotifyClearContinuation(NotifyClearFragment notifyClearFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = notifyClearFragment;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting label's sign bit tells showResultPage it is being resumed, so it reuses this
        // object and continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return NotifyClearFragment.showResultPage(this.this$0, this);
    }
}
