/*
 * Coroutine body that removes one key from the tracker's pendingEvents and returns the result of
 * that removal.
 */
package app.battery;

import E8.B_2;

import c9.D_2;

import app.home2.CacheKey;

import I8.e_2;

public final class CacheEntryRemover extends K8.h_2 implements R8.p_2 {
    public final BatteryTracker cache;
    public final CacheKey key;

    public CacheEntryRemover(BatteryTracker buffer, CacheKey id, e_2 continuation) {
        super(2, continuation);
        this.cache = buffer;
        this.key = id;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new CacheEntryRemover(this.cache, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs it at once.
        return ((CacheEntryRemover)create((D_2)obj, (e_2)obj2)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object results) {
        E8.a_2.f(results);
        // Any exception during the removal is printed and B_2.a is returned instead, so the
        // failure does not propagate to the caller.
        try {
            return this.cache.pendingEvents.remove(this.key);
        } catch (Exception e) {
            e.printStackTrace();
            return B_2.a;
        }
    }
}
