/*
 * Mediator that observes two LiveData sources. A change in either runs a LiveDataCombiner holding
 * the other source, this mediator, the function and a Kind: First for source1, Second for source2.
 */
package app.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function2;

public final class CombinedLiveData extends MediatorLiveData<Object> {
    public CombinedLiveData(LiveData<?> source1, LiveData<?> source2, Function2 function2) {
        addSource(source1, new CallbackObserver(0, new LiveDataCombiner(source2, this, function2, LiveDataCombiner.Kind.First.INSTANCE)));
        addSource(source2, new CallbackObserver(0, new LiveDataCombiner(source1, this, function2, LiveDataCombiner.Kind.Second.INSTANCE)));
    }
}
