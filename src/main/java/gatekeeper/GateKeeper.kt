/*
 * Holds a named boolean value; equality compares both the name and the value.
 */
package gatekeeper

data class GateKeeper constructor(
    val name: String,
    val value: Boolean,
)
