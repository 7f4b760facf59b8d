/*
 * Continuation state for NotifyListCollector.postOrCancel: L$0 and L$1 keep its locals across a
 * suspension, label its resume point, and result the resumed value.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import java.util.List;

public final class ListLoadContinuation extends ContinuationImpl {
    public NotifyListCollector L$0;
    public List L$1;
    public int label;
    public Object result;
    public final NotifyListCollector this$0;

    public ListLoadContinuation(NotifyListCollector notifyListCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = notifyListCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks a resumption, so postOrCancel reuses this object instead of
        // making a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postOrCancel(null, this);
    }
}
