package app.model

/** A launchable user app: its label and package name. */
data class AppEntry(val label: String, val packageName: String)
