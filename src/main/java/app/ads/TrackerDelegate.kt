/*
 * Forwards every EventTracker call unchanged to a tracker taken from the SDK's tracker component
 * and returns its results as they are; instance is the shared object.
 */
package app.ads

class TrackerDelegate : EventTracker {

    companion object {
        @JvmField
        val instance: TrackerDelegate = TrackerDelegate()
    }

    /**
     * Resolved once, when the object is built; for instance that happens on the class's first use,
     * so the dependency container must be ready by then.
     */
    val delegate: EventTracker = ChartboostDependencyContainer.sdkComponent.getTrackerComponent().eventTracker()

    override fun refresh(config: TrackingConfig): TrackingConfig {
        return delegate.refresh(config)
    }

    override fun store(event: TrackingEvent): TrackingEvent {
        return delegate.store(event)
    }

    override fun track(event: TrackingEvent) {
        delegate.track(event)
    }

    override fun prepare(request: TrackingRequest): TrackingRequest {
        return delegate.prepare(request)
    }

    override fun update(event: TrackingEvent): TrackingEvent {
        return delegate.update(event)
    }

    override fun persist(event: TrackingEvent): TrackingEvent {
        return delegate.persist(event)
    }

    override fun clear(type: String, location: String) {
        delegate.clear(type, location)
    }
}
