/*
 * Continuation frame for EventTracker.trackLifecycle that holds its tracker, iterable, batch state
 * and saved numbers across a suspension. Resuming calls trackLifecycle again with a null argument
 * and this frame.
 */
package analytics.event;

import K8.c_2;

import I8.e_2;

import batch.BatchState;

public final class LifecycleContinuation extends c_2 {

    public final EventTracker tracker;
    public Object result;
    public int label;
    public EventTracker pEventTracker$0;
    public Iterable pIterable$0;
    public BatchState pEventBatch$0;
    public long savedLong;
    public int savedInt;

    public LifecycleContinuation(EventTracker tracker, e_2 continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed value is stored and label's sign bit is set before trackLifecycle is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return EventTracker.trackLifecycle(this.tracker, null, this);
    }

}
