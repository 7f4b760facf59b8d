package app.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector behind [CacheFlow]: each preferences snapshot is passed on as the float stored under
 * [key], or [default] when nothing is stored there.
 */
class FloatPrefFlowMapper(
    private val downstream: FlowCollector<Float>,
    private val key: String,
    private val default: Float,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[floatPreferencesKey(key)] ?: default)
    }
}
