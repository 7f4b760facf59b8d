package app.dialogs

import java.text.DateFormat
import java.util.Date

/** Today's date in the device's short style, for the "since today" range of the usage screens. */
fun formatToday(): String = DateFormat.getDateInstance(DateFormat.SHORT).format(Date())

/** Yesterday's date in the same style, for the "since yesterday" range. */
fun formatYesterday(): String =
    DateFormat.getDateInstance(DateFormat.SHORT).format(Date(System.currentTimeMillis() - 86400000L))
