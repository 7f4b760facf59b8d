/*
 * Continuation frame for EventPipeline.submit that keeps the pipeline and an IdentityConfiguration
 * across a suspension. Resuming records the result, sets label's sign bit and re-enters submit
 * with a null argument.
 */
package analytics.event;

import K8.c_2;

import I8.e_2;

import identity.IdentityConfiguration;

public final class SessionBatchContinuation extends c_2 {

    public final EventPipeline pipeline;
    public Object result;
    public int label;
    public EventPipeline pEventPipeline$0;
    public IdentityConfiguration pEventBatch$0;

    public SessionBatchContinuation(EventPipeline pipeline, e_2 continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EventPipeline.submit(this.pipeline, null, this);
    }

}
