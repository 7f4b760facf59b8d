/*
 * Continuation frame for BatteryTracker.Companion.onBatteryChanged that saves the tracker and an
 * int across a suspension. Resuming stores the result, sets label's sign bit and calls
 * onBatteryChanged again with this frame.
 */
package app.battery;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheLoadContinuation extends ContinuationImpl {

    public final BatteryTracker cache;
    public Object result;
    public int label;
    public BatteryTracker pBatteryTracker$0;
    public int savedInt;

    public CacheLoadContinuation(BatteryTracker cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BatteryTracker.Companion.onBatteryChanged(this.cache, null, this);
    }

}
