/*
 * Groups an optional user id and device id with string user properties, which default to an empty
 * map.
 */
package app.cache.store

internal data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, String> = emptyMap()
)
