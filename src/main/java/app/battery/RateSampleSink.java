package app.battery;

import E8.B_2;

import c9.E_2;
import c9.N_2;

import I8.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * When sinkKind is 0, emitted lists are treated as discharge samples. Any other value treats them
 * as charge samples.
 */
public final class RateSampleSink implements f9.i_2 {
    public final int sinkKind;
    public final BatteryTracker cache;

    public RateSampleSink(BatteryTracker cache, int i) {
        this.sinkKind = i;
        this.cache = cache;
    }

    @Override
    public final Object emit(Object list, e_2 continuation) {
        BatteryTracker batteryTracker = this.cache;
        switch (this.sinkKind) {
            case 0:
                List list2 = (List)list;
                // received discharge sample
                j9.d_2 dispatcher = N_2.a;
                // Discharge lists go to RateSampleTrimmer. A suspension marker is passed up
                // unchanged, so the caller suspends too.
                Object unit = E_2.H(continuation, h9.o_2.a, new RateSampleTrimmer(batteryTracker, list2, null));
                return unit == J8.a_2.COROUTINE_SUSPENDED ? unit : B_2.a;
            default:
                List samples = (List)list;
                // received charge sample
                List sortedSamples = new ArrayList();
                for (Object obj : (Iterable) F8.h_2.g0((Iterable) samples)) {
                    // Charge samples must show a rise, which keeps level - lastLevel positive as a
                    // divisor.
                    if (((ChargeEntity)obj).level - ((ChargeEntity)obj).lastLevel > 0) {
                        sortedSamples.add(obj);
                    }
                }
                ArrayList rateValues = new ArrayList(F8.j.G(sortedSamples, 10));
                for (ChargeEntity chargeSample : (ArrayList<ChargeEntity>) sortedSamples) {
                    // Readings 900000 apart over a 5-point rise give 180000 per point. Fractions
                    // are truncated.
                    rateValues.add(new Long((chargeSample.timestamp - chargeSample.lastTimestamp)/(chargeSample.level - chargeSample.lastLevel)));
                }
                batteryTracker.chargeRates.addAll(rateValues);

                List sampleList = batteryTracker.chargeRates;
                // At most 16 entries survive this step. For example, 18 entries lead to 2 calls.
                if (sampleList.size() > 16) {
                    int excess = sampleList.size() - 16;
                    for (int i = 0; i < excess; i++) {
                        F8.n_2.N(sampleList);
                    }
                }

                ArrayList sortedValues = new ArrayList();
                sortedValues.addAll(sampleList);
                F8.m_2.H(sortedValues);

                // Refilled from the copy, so chargeRates takes on the copy's order.
                sampleList.clear();
                sampleList.addAll(sortedValues);

                // These are the same size bands as the discharge path, but each pass makes a
                // different pair of calls.
                if (10 <= sampleList.size() && sampleList.size() < 13) {
                    F8.n_2.M(sampleList);
                    F8.n_2.O(sampleList);
                } else if (13 <= sampleList.size() && sampleList.size() < 16) {
                    for (int i2 = 0; i2 < 2; i2++) {
                        F8.n_2.M(sampleList);
                        F8.n_2.O(sampleList);
                    }
                } else if (sampleList.size() >= 16) {
                    for (int i3 = 0; i3 < 3; i3++) {
                        F8.n_2.M(sampleList);
                        F8.n_2.O(sampleList);
                    }
                }

                return B_2.a;
        }
    }
}
