/*
 * Coroutine body that folds a list of discharge samples into the tracker's discharge rates. It
 * turns samples whose level fell into time per level lost and appends them. It then keeps at most
 * 16 by dropping from the front, sorts the list and trims the extremes by size.
 */
package app.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RateSampleTrimmer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * samples is the incoming DischargeEntity list, while the local of the same name in
     * invokeSuspend is the tracker's stored rate list.
     */
    public final List samples;
    public final BatteryTracker cache;

    public RateSampleTrimmer(BatteryTracker buffer, List batches, Continuation continuation) {
        super(2, continuation);
        this.cache = buffer;
        this.samples = batches;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RateSampleTrimmer(this.cache, this.samples, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RateSampleTrimmer)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object results) {
        ResultKt.throwOnFailure(results);
        CopyOnWriteArrayList samples = this.cache.getDischargeRates();
        List sortedSamples = new ArrayList();
        for (Object obj : (Iterable) CollectionsKt.toList((Iterable) this.samples)) {
            // Only samples whose level fell are used, so the divisor is at least 1.
            if (((DischargeEntity)obj).lastLevel - ((DischargeEntity)obj).level > 0) {
                sortedSamples.add(obj);
            }
        }
        ArrayList chargeRates = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedSamples, 10));
        for (DischargeEntity chargeSample : (ArrayList<DischargeEntity>) sortedSamples) {
            chargeRates.add(new Long((chargeSample.timestamp - chargeSample.lastTimestamp)/(chargeSample.lastLevel - chargeSample.level)));
        }
        // Keep at most 16 samples, then trim
        samples.addAll(chargeRates);
        if (samples.size() > 16) {
            // For example, 15 stored plus 4 new gives 19, so the first 3 entries are removed.
            int i2 = samples.size() - 16;
            for (int i3 = 0; i3 < i2; i3++) {
                CollectionsKt.removeFirst(samples);
            }
        }

        // Sorting happens on a copy, and the copy is written back with clear and addAll, which
        // leaves the same CopyOnWriteArrayList instance in the tracker.
        ArrayList rateValues = new ArrayList();
        rateValues.addAll(samples);
        CollectionsKt.sort(rateValues);

        samples.clear();
        samples.addAll(rateValues);
        // removeFirst and removeLast throw on an empty list, but each branch runs only with at
        // least 10 entries. For example, 13 entries lose 2 from each end, leaving 9.
        if (10 <= samples.size() && samples.size() < 13) {
            CollectionsKt.removeFirst(samples);
            CollectionsKt.removeLast(samples);
        } else if (13 <= samples.size() && samples.size() < 16) {
            for (int i8 = 0; i8 < 2; i8++) {
                CollectionsKt.removeFirst(samples);
                CollectionsKt.removeLast(samples);
            }
        } else if (samples.size() >= 16) {
            for (int i9 = 0; i9 < 3; i9++) {
                CollectionsKt.removeFirst(samples);
                CollectionsKt.removeLast(samples);
            }
        }
        return Unit.INSTANCE;
    }
}
