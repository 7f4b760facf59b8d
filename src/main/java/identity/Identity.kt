/*
 * Immutable pair of optional user and device ids; updateIdentity uses its value equality to decide
 * whether anything changed.
 */
package identity

data class Identity(val userId: String?, val deviceId: String?)
