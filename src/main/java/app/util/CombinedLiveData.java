package app.util;

import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;

import functions.Function2;

public final class CombinedLiveData extends J_2 {
    public CombinedLiveData(K_2 source1, K_2 source2, Function2 function2) {
        // Both sources are observed, and each observer's combiner holds the other source along
        // with function2.
        l(source1, new CallbackObserver(0, new LiveDataCombiner(source2, this, function2, 0)));
        l(source2, new CallbackObserver(0, new LiveDataCombiner(source1, this, function2, 1)));
    }
}
