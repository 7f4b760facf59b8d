package record

/** One point of the battery chart of day [date]: [x] on the time axis, [y] the value. */
data class BatteryRecordEntity(val id: Int, val date: String, val x: Float, val y: Float)
