package app.battery;

import I8.e_2;

import K8.c_2;

/**
 * Continuation for BatteryTracker.onBatteryChanged. Resuming sets label's sign bit, then calls it
 * again with null and this object.
 */
public final class CacheLoadContinuation extends c_2 {

    public final BatteryTracker cache;
    public Object result;
    public int label;
    public BatteryTracker pBatteryTracker$0;
    public int savedInt;

    public CacheLoadContinuation(BatteryTracker cache, e_2 continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BatteryTracker.onBatteryChanged(this.cache, null, this);
    }

}
