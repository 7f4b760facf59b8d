/*
 * Continuation frame for dispatchScreenViews. Resuming stores the result, sets label's sign bit
 * and calls dispatchScreenViews again with 0 and this frame.
 */
package analytics.event;

import K8.c_2;

import I8.e_2;

public final class ScreenViewContinuation extends c_2 {

    public final EventTracker tracker;
    public Object result;
    public int label;

    public ScreenViewContinuation(EventTracker tracker, e_2 continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.tracker.dispatchScreenViews(0L, this);
    }

}
