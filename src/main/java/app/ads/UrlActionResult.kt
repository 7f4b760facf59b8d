/*
 * Holds the name of an action as an immutable data value, with generated equality and copy.
 */
package app.ads

data class UrlActionResult(
    val actionName: String
)
