/*
 * Turns a Celsius integer into a SizedUnit in the requested temperature unit, rounding converted
 * values to the nearest whole degree.
 */
package app.junk.scan

import kotlin.math.roundToInt

/**
 * The input is always read as Celsius. FAHRENHEIT converts it, e.g. 25 → 25 * 9 / 5 + 32 = 77;
 * CELSIUS passes it through. Any other unit throws NoWhenBranchMatchedException.
 */
class UnitConverter(private val kind: Int) : Function2<Int, TemperatureUnit, SizedUnit> {
    override fun invoke(value: Int, unit: TemperatureUnit): SizedUnit {
        var temp = value
        return when(kind) {
            0 -> {
                when (unit) {
                    // Float math keeps the fraction until rounding; for example, 21 gives 69.8,
                    // which roundToInt makes 70.
                    TemperatureUnit.FAHRENHEIT -> SizedUnit((temp * 9f / 5 + 32).roundToInt(), TemperatureUnit.FAHRENHEIT)
                    TemperatureUnit.CELSIUS -> SizedUnit(temp, TemperatureUnit.CELSIUS)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // This branch gives the same result as the others, reached by converting first and
                // then wrapping the value with the unit that was passed in.
                temp = when (unit) {
                    TemperatureUnit.FAHRENHEIT -> (temp * 9f / 5 + 32).roundToInt()
                    TemperatureUnit.CELSIUS -> temp
                    else -> throw NoWhenBranchMatchedException()
                }
                SizedUnit(temp, unit)
            }
            else -> {
                when (unit) {
                    TemperatureUnit.FAHRENHEIT -> SizedUnit((temp * 9f / 5 + 32).roundToInt(), TemperatureUnit.FAHRENHEIT)
                    TemperatureUnit.CELSIUS -> SizedUnit(temp, TemperatureUnit.CELSIUS)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    companion object {

        /**
         * Despite their names, both instances return identical results for the same arguments, and
         * neither fixes the output unit, which always comes from the unit argument.
         */
        val CELSIUS = UnitConverter(0)
        val FAHRENHEIT = UnitConverter(1)
    }
}
