/*
 * A load failure for a URL; its text is its cause's, or "No cause".
 */
package app.ads

class UncontrolledException(val url: String, cause: Exception?) : LoadFailure("Uncontrolled error", cause, 0) {
    override fun toString(): String {
        return cause?.toString() ?: "No cause"
    }
}
