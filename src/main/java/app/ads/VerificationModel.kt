/*
 * Holds a verification resource's URL, its vendor name and its parameter string.
 */
package app.ads

internal data class VerificationModel(val url: String, val vendor: String, val params: String)
