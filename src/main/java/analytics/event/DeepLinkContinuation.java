/*
 * Continuation frame for dispatchDeepLinks: its fields keep that method's locals across a
 * suspension, and resuming runs dispatchDeepLinks again with this frame.
 */
package analytics.event;

import java.util.List;

import K8.c_2;

import I8.e_2;

public final class DeepLinkContinuation extends c_2 {

    public final EventTracker tracker;
    public Object result;
    public boolean savedFlag;
    public int label;
    public EventTracker pThis$0;
    public long savedLong;
    public List pList$0;

    public DeepLinkContinuation(EventTracker tracker, e_2 continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before this frame is handed back with the resumed result.
        this.label |= Integer.MIN_VALUE;
        return this.tracker.dispatchDeepLinks(0L, this);
    }

}
