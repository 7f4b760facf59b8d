/*
 * Carries the tracking state with optional identifier values and a set-ID scope code.
 */
package app.ads

internal data class IdentityBodyFields(
    val trackingState: TrackingState,
    val identifiers: String?,
    val uuid: String?,
    val gaid: String?,
    val setId: String?,
    val setIdScope: Int?,
)
