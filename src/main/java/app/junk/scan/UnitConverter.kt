package app.junk.scan

import app.ads.UnsupportedCaseException
import app.math.MathUtils

/**
 * The input is always read as Celsius. FAHRENHEIT converts it, e.g. 25 → 25 * 9 / 5 + 32 = 77;
 * CELSIUS passes it through. Any other unit throws UnsupportedCaseException.
 */
class UnitConverter(private val kind: Int) : Function2<Int, TemperatureUnit, TemperatureReading> {
    override fun invoke(value: Int, unit: TemperatureUnit): TemperatureReading {
        var temp = value
        return when(kind) {
            0 -> {
                when (unit) {
                    TemperatureUnits.FAHRENHEIT -> TemperatureReading(MathUtils.roundToInt(temp * 9f / 5 + 32), TemperatureUnits.FAHRENHEIT)
                    TemperatureUnits.CELSIUS -> TemperatureReading(temp, TemperatureUnits.CELSIUS)
                    else -> throw UnsupportedCaseException()
                }
            }
            1 -> {
                temp = when (unit) {
                    TemperatureUnits.FAHRENHEIT -> MathUtils.roundToInt(temp * 9f / 5 + 32)
                    TemperatureUnits.CELSIUS -> temp
                    else -> throw UnsupportedCaseException()
                }
                TemperatureReading(temp, unit)
            }
            else -> {
                when (unit) {
                    TemperatureUnits.FAHRENHEIT -> TemperatureReading(MathUtils.roundToInt(temp * 9f / 5 + 32), TemperatureUnits.FAHRENHEIT)
                    TemperatureUnits.CELSIUS -> TemperatureReading(temp, TemperatureUnits.CELSIUS)
                    else -> throw UnsupportedCaseException()
                }
            }
        }
    }

    companion object {

        /**
         * Both instances differ only in kind, and every kind gives the same reading for the same
         * input and unit.
         */
        val CELSIUS = UnitConverter(0)
        val FAHRENHEIT = UnitConverter(1)
    }
}
