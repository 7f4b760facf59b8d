package models

/** A row of the notification list: a stored notification (type 0) or a permission prompt (types 1, 2). */
data class CleanItem(
    val id: Int,
    val packageName: String,
    val title: String,
    val content: String,
    val time: Long,
    val type: Int
)
