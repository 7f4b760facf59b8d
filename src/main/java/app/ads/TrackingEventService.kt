/*
 * Groups the network service, the tracking-event cache and the event tracker with a default
 * scheduler function.
 */
package app.ads

internal class TrackingEventService(
    val networkService: NetworkService,
    val trackingEventCache: TrackingEventCache,
    eventTracker: EventTrackerImpl,
) {
    val scheduler: Function1<*, *> = TrackingDefaults.scheduler

    val eventTracker: EventTracker = eventTracker
}
