/*
 * Pairs a numeric size with its unit label and renders it as short or full text; equality and
 * hashing use both parts.
 */
package app.util

class SizeValue(val size: Float, val unit: String) {
    /**
     * toInt truncates toward zero, so a size of 12.7 with unit MB gives 12MB, with no space.
     */
    fun getShortText() = "${size.toInt()}$unit"

    fun getFullText() = "$size $unit"

    // The names the screens use for the full text ("12.7 MB")
    @get:JvmName("fullTextValue")
    val fullText: String get() = getFullText()
    val value: Float get() = size
    val text: String get() = getFullText()
    fun toText() = getFullText()
    fun formatted() = getFullText()
    fun formattedText() = getFullText()
    fun displayText() = getFullText()

    override fun toString(): String {
        return "$size $unit"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeValue) return false

        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Float.hashCode used below.
        if (size.compareTo(other.size) != 0) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }
}
