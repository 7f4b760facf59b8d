/*
 * Contract for a pipeline stage that names its Phase, rewrites single events and consumes a whole
 * EventPipeline.
 */
package analytics;

import analytics.event.EventPipeline;

import events.Event;

public interface PhaseHandler {
    void consume(EventPipeline eventPipeline);

    Phase getType();

    Event transform(Event event);
}
