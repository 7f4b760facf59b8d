/*
 * Builds a new tracking object on each call, chosen by index. Index 0 makes a TrackingEventStore
 * from the ServiceLocator's preferences and the JSON encoder; any other index makes a
 * TrackingEventService from the NetworkComponent's service, event store and tracker.
 */
package app.ads

class LazyProvider(private val primary: Lazy<*>, private val secondary: TrackingComponent, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val locator = primary.value as ServiceLocator
                val prefs = locator.trackingSharedPreferences
                val jsonEncoder = secondary.jsonEncoder
                TrackingEventStore(prefs, jsonEncoder)
            }
            else -> {
                val service = (primary.value as NetworkComponent).networkService()
                val scheduler = secondary.eventStore
                val executor = secondary.eventTracker()
                TrackingEventService(service, scheduler, executor)
            }
        }
    }
}
