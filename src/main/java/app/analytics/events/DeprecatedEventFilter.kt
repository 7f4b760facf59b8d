/*
 * Reads event rules from a JSON string in the fetched app settings, putting names of fully
 * deprecated events in deprecatedEventNames and, for every other event, its deprecated parameter
 * names in deprecatedEvents. filterDeprecatedEvents later removes queued events whose name is in
 * that set, but only once enabled is true. Both methods return at once while SafeHandlerGuard
 * reports crashing, and both hand throwables to it.
 */
package app.analytics.events

import com.facebook.appevents.e_2
import com.facebook.internal.I_2
import com.facebook.internal.w_2
import com.facebook.s_2
import crashguard.SafeHandlerGuard
import org.json.JSONObject

object DeprecatedEventFilter {
    var enabled = false
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    val deprecatedEventNames = HashSet<String>()

    @Synchronized
    fun loadDeprecatedEvents() {
        if (SafeHandlerGuard.isCrashing(this)) {
            return
        }

        try {
            val fetchedAppSettings = w_2.h(s_2.b(), false) ?: return
            val eventsJsonString = fetchedAppSettings.l
            // A null or empty string leaves both collections as they are.
            if (eventsJsonString != null && eventsJsonString.isNotEmpty()) {
                val eventsJson = JSONObject(eventsJsonString)
                deprecatedEvents.clear()
                for (eventName in eventsJson.keys()) {
                    // A value that is not a JSON object throws here, which ends the loop and keeps
                    // the entries added so far.
                    val eventJson = eventsJson.getJSONObject(eventName)
                    if (eventJson != null) {
                        // Example:
                        // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds
                        // "a" to the name set and DeprecatedEvent("b", ["x"]) to the list.
                        if (eventJson.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(eventName)
                        } else {
                            val deprecatedParams = eventJson.optJSONArray("deprecated_param")
                            val deprecatedParamSet = ArrayList<String>()
                            if (deprecatedParams != null) {
                                deprecatedParamSet.addAll(I_2.g(deprecatedParams))
                            }
                            deprecatedEvents.add(
                                DeprecatedEvent(
                                    eventName,
                                    deprecatedParamSet
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Any Exception, including JSON parse errors, is swallowed by the earlier catch, so
            // only other throwables reach the guard.
            SafeHandlerGuard.handleThrowable(this, e)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<e_2>) {
        if (SafeHandlerGuard.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // Filtering does nothing until enabled is set true.
            if (!enabled) {
                return
            }
            // Removing through the iterator edits the list in place without a
            // ConcurrentModificationException.
            val it = events.iterator()
            while (it.hasNext()) {
                if (deprecatedEventNames.contains(it.next().f)) {
                    it.remove()
                }
            }
        } catch (e: Throwable) {
            SafeHandlerGuard.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }
}
