/*
 * Iterates over chars from first toward last in steps of step, holding int codes so the step can
 * be added directly. Reaching last exactly ends iteration, and an empty progression yields
 * nothing.
 */
package ranges

class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    val last: Int = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first.code else this.last

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Hitting last ends iteration, and any further call throws NoSuchElementException.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
