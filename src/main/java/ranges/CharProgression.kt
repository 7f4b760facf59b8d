package ranges

/**
 * The chars from first to last, which CharRange extends and CharProgressionIterator walks.
 */
open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    val first: Char = start
    val last: Char = endInclusive

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, 1)
}
