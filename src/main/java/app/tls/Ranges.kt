@file:JvmName("RangesKt")

package app.tls

import java.util.Calendar

/** Start of the current month (day 1, 00:00 local time) in epoch milliseconds: the network usage period. */
fun periodStart(): Long {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}
