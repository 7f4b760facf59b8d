/*
 * Wraps a finished scan's items; toString prints them as Success.
 */
package network.stats

data class ScanSuccess(val items: List<*>) {
    override fun toString(): String = "Success(data=$items)"
}
