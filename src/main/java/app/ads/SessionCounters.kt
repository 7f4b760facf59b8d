/*
 * Holds per-session state, with sessionKey read once from preferences at construction and
 * defaulting to 0. getCount maps each counter-kind singleton to its own count field and returns 0
 * for any other kind.
 */
package app.ads

import android.content.SharedPreferences

class SessionCounters(
    private val prefs: SharedPreferences,
) {
    var sessionKey: Int = prefs.getInt("session_key", 0); internal set
    var sessionId: String? = null;internal set
    var timestamp: Long = 0;internal set
    var firstCount: Int = 0
    var secondCount: Int = 0
    var thirdCount: Int = 0

    fun getCount(kind: SessionCounterKind): Int {
        return when (kind) {
            CounterFirst.instance -> firstCount
            CounterSecond.instance -> secondCount
            CounterThird.instance -> thirdCount
            else -> 0
        }
    }
}
