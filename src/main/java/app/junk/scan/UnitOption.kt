package app.junk.scan

/** Base of the units an amount is shown in (TemperatureUnit); SizedUnit pairs an amount with one. */
abstract class UnitOption
