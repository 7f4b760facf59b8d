package app.common

/** Shared default callbacks. */
object DefaultActions {
    /** The action BatteryUiCallback() runs when no other one is given: it does nothing. */
    @JvmField
    val FALLBACK: () -> Unit = {}
}
