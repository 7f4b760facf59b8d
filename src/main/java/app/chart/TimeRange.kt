package app.chart

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The day a home chart page shows, counted back from today. */
enum class TimeRange(val daysBack: Int) {
    TODAY(0),
    YESTERDAY(1),
    BEFORE_YESTERDAY(2),
}

/** The key under which the battery records of that day are stored, such as "2024-05-31". */
fun TimeRange.toDateKey(): String {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, -daysBack)
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
}
