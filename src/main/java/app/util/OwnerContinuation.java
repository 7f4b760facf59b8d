/*
 * Continuation that carries the suspended state of FloatPrefFlowMapper.emit.
 */
package app.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final FloatPrefFlowMapper owner;
    public Object result;
    public int label;

    public OwnerContinuation(FloatPrefFlowMapper floatPrefFlowMapper, Continuation<Object> p1) {
        super(p1);
        owner = floatPrefFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption; emit is then re-entered with this
        // continuation so it can pick up the stored result.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
