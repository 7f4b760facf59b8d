/*
 * Cold Flow of floats derived from a Preferences flow. Each collect wraps the collector in a
 * FloatPrefFlowMapper, set up with a fixed cache name and the threshold, and then collects
 * upstream through it.
 */
package app.util;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CacheFlow implements Flow<Float> {

    public final Flow<Preferences> upstream;
    public final String cacheName = "TaichiTroasCache";
    public final float threshold;

    public CacheFlow(Flow<Preferences> upStream, float threshold) {
        upstream = upStream;
        this.threshold = threshold;
    }

    // subscribe to a stream of values emitted by our Flow
    @Override
    public final Object collect(FlowCollector<? super Float> collector, Continuation<? super Unit> continuation) {
        FloatPrefFlowMapper mapper = new FloatPrefFlowMapper(collector, cacheName, threshold);
        Object await =  upstream.collect(mapper, continuation);
        // The suspension marker is passed back unchanged so the caller suspends too; otherwise
        // collection has finished and Unit is returned.
        return await == CoroutineSingletons.COROUTINE_SUSPENDED ? await : Unit.INSTANCE;
    }
}
