package app.db

/** One row of the CollectNotifyApp table: an app whose notifications are collected. */
data class CollectNotifyApp(val packageName: String)
