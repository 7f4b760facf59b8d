/*
 * Holds the state of a suspended checkAndShowInterstitial call on AllFilesAccessFragment. On
 * resume it stores the result, sets the top bit of flags (Integer.MIN_VALUE, the same bit as
 * 0x80000000) and calls that method again with five nulls and itself. The step fields, state and
 * owner are never read here.
 */
package app.junk.scan;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public kotlin.jvm.functions.Function0 thirdStep;
    public Object state;
    public kotlin.jvm.functions.Function0 secondStep;
    public Object result;
    public int flags;
    public kotlin.jvm.functions.Function0 firstStep;
    public AllFilesAccessFragment owner;
    public final AllFilesAccessFragment host;

    public StepContinuation(AllFilesAccessFragment host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return host.checkAndShowInterstitial(null, null, null, null, null, this);
    }
}
