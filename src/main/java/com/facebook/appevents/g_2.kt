package com.facebook.appevents

/**
 * The shorter name under which most of the app reaches [AppEventsSettings]: o() is the settings
 * store, m() the application context, k() the database, n() the notification manager.
 */
object g_2 {
    @JvmStatic fun o() = AppEventsSettings.prefs
    @JvmStatic fun m() = AppEventsSettings.appContext
    @JvmStatic fun k() = AppEventsSettings.database
    @JvmStatic fun n() = AppEventsSettings.notificationManager
}
