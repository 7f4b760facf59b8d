package app.db

/** One row of the Notify table: a notification collected from another app. */
data class NotifyEntry(
    val id: Int,
    val postTime: Long,
    val packageName: String,
    val title: String,
    val content: String
)
