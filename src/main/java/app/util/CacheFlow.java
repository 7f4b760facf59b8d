package app.util;

import runtime.Unit;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import flow.Flow;
import flow.FlowCollector;

public final class CacheFlow implements Flow {

    public final Flow upstream;
    public final String cacheName = "TaichiTroasCache";
    public final float threshold;

    public CacheFlow(Flow upStream, float threshold) {
        upstream = upStream;
        this.threshold = threshold;
    }

    // subscribe to a stream of values emitted by our Flow
    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        // A fresh mapper per collection, so collectors share only the fixed cache name and
        // threshold.
        FloatPrefFlowMapper mapper = new FloatPrefFlowMapper(collector, cacheName, threshold);
        Object await =  upstream.collect(mapper, continuation);
        // Suspension is passed straight through, and a finished collection reports Unit.
        return await == CoroutineSingletons.COROUTINE_SUSPENDED ? await : Unit.INSTANCE;
    }
}
