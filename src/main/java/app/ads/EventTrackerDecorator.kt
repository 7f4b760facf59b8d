/*
 * Wraps another EventTracker and forwards each call to it unchanged, returning its result, so it
 * adds no behavior of its own.
 */
package app.ads

import app.ui.holder.FooterBinding

// Decorator pattern for EventTracker
class EventTrackerDecorator(val owner : FooterBinding?, private val eventTracker: EventTracker) : EventTracker {
    override fun normalizeEvent(event: TrackingEvent): TrackingEvent = eventTracker.normalizeEvent(event)

    override fun recordEvent(type: String, location: String) = eventTracker.recordEvent(type, location)

    override fun prepareRequest(chain: TrackingConfig): TrackingConfig = eventTracker.prepareRequest(chain)

    override fun enrichEvent(event: TrackingEvent): TrackingEvent = eventTracker.enrichEvent(event)

    override fun filterEvent(event: TrackingEvent): TrackingEvent? = eventTracker.filterEvent(event)

    override fun prepareImpression(showEvent : Impression) : Impression = eventTracker.prepareImpression(showEvent)

    /**
     * Sending passes straight through; the wrapped tracker alone decides what happens to the
     * event.
     */
    override fun sendEvent(event: TrackingEvent) {
        eventTracker.sendEvent(event)
    }
}
