/*
 * FlowCollector that turns emitted sample lists into per-level rates held by the tracker. Kind 0
 * hands discharge lists to RateSampleTrimmer on the main dispatcher. Any other kind processes
 * charge lists inline: it appends rates to getChargeRates(), caps the list at 16, sorts it, then
 * trims the extremes.
 */
package app.battery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;
import java.util.List;

public final class RateSampleSink implements FlowCollector {
    /**
     * sinkKind picks the branch in emit: 0 for discharge lists, any other value for charge lists.
     */
    public final int sinkKind;
    public final BatteryTracker cache;

    public RateSampleSink(BatteryTracker cache, int i) {
        this.sinkKind = i;
        this.cache = cache;
    }

    @Override
    public final Object emit(Object list, Continuation continuation) {
        BatteryTracker batteryTracker = this.cache;
        switch (this.sinkKind) {
            case 0:
                List list2 = (List)list;
                // received discharge sample
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // withContext runs the trimming on Main and suspends emit until the trimming ends.
                Object unit = BuildersKt.withContext(Dispatchers.getMain(), new RateSampleTrimmer(batteryTracker, list2, null), continuation);
                // The suspended marker is passed through so the caller resumes later; otherwise
                // Unit is returned.
                return unit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? unit : Unit.INSTANCE;
            default:
                List samples = (List)list;
                // received charge sample
                List sortedSamples = new ArrayList();
                // The list is copied with toList before filtering, and only rising levels are
                // kept, so the divisor is always positive.
                for (Object obj : (Iterable) CollectionsKt.toList((Iterable) samples)) {
                    if (((ChargeEntity)obj).level - ((ChargeEntity)obj).lastLevel > 0) {
                        sortedSamples.add(obj);
                    }
                }
                ArrayList rateValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedSamples, 10));
                for (ChargeEntity chargeSample : (ArrayList<ChargeEntity>) sortedSamples) {
                    rateValues.add(new Long((chargeSample.timestamp - chargeSample.lastTimestamp)/(chargeSample.level - chargeSample.lastLevel)));
                }
                batteryTracker.getChargeRates().addAll(rateValues);

                List sampleList = batteryTracker.getChargeRates();
                if (sampleList.size() > 16) {
                    // Surplus is dropped from the front of the list. For example, 14 stored plus 5
                    // new gives 19, so the first 3 entries go.
                    int excess = sampleList.size() - 16;
                    for (int i = 0; i < excess; i++) {
                        CollectionsKt.removeFirst(sampleList);
                    }
                }

                ArrayList sortedValues = new ArrayList();
                sortedValues.addAll(sampleList);
                CollectionsKt.sort(sortedValues);

                // The sorted copy replaces the stored list's contents in place, so other holders
                // of the same list see the sorted order.
                sampleList.clear();
                sampleList.addAll(sortedValues);

                // Trimming depends on size: 10 to 12 drops one from each end, 13 to 15 drops two,
                // and 16 drops three, while fewer than 10 keeps all. A full 16 leaves 10.
                if (10 <= sampleList.size() && sampleList.size() < 13) {
                    CollectionsKt.removeFirstOrNull(sampleList);
                    CollectionsKt.removeLastOrNull(sampleList);
                } else if (13 <= sampleList.size() && sampleList.size() < 16) {
                    for (int i2 = 0; i2 < 2; i2++) {
                        CollectionsKt.removeFirstOrNull(sampleList);
                        CollectionsKt.removeLastOrNull(sampleList);
                    }
                } else if (sampleList.size() >= 16) {
                    for (int i3 = 0; i3 < 3; i3++) {
                        CollectionsKt.removeFirstOrNull(sampleList);
                        CollectionsKt.removeLastOrNull(sampleList);
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
