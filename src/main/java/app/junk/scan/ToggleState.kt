package app.junk.scan

/** The notification-collector switch as a LiveData value (the stored isToggleOn setting). */
enum class ToggleState { ON, OFF }

/**
 * Combines a page state with the switch state for CombinedLiveData: the combined value is the pair
 * of the two.
 */
enum class StateMapper : (Any?, Any?) -> Any {
    MAIN, SECONDARY;

    override fun invoke(state: Any?, toggle: Any?): Any = Pair(state, toggle)
}
