package analytics

import analytics.event.AmplitudeEvent

/**
 * Data class representing a message to be sent through the event write queue.
 *
 * @property type The type of the message
 * @property event The associated Amplitude event, or null if no event is associated
 */
internal data class WriteQueueMessage(
    public val type: WriteQueueMessageType,
    public val event: AmplitudeEvent?,
)
