/*
 * Inclusive char range in which all empty ranges, where first is after last, compare equal and
 * share hash -1. Example: 'a'..'c' hashes to 31*97+99 = 3106.
 */
package ranges

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    /**
     * On an empty range no value satisfies both bounds, so contains returns false.
     */
    operator fun contains(value: Char): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean {
        if (other is CharRange) {
            if (first > last) {
                if (other.first > other.last) return true
            }
            return first == other.first && last == other.last
        }
        return false
    }

    override fun hashCode(): Int {
        return if (first > last) -1 else 31 * first.code + last.code
    }

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
