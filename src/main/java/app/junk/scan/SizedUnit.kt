/*
 * Pairs an amount with a unit, printed back to back without a separator.
 */
package app.junk.scan

data class SizedUnit(val amount: Int, val unit: UnitOption) {
    override fun toString(): String = "$amount$unit"
}
