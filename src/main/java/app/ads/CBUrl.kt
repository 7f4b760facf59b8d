/*
 * Holds a URL together with a dismiss flag that may also be null.
 */
package app.ads

data class CBUrl(val url: String, val shouldDismiss: Boolean?)
