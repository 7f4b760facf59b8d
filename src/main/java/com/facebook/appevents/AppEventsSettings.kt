package com.facebook.appevents

import android.app.NotificationManager
import android.content.Context
import app.util.BatteryDataStore
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.notify.data.database.AppDatabase

/**
 * The app's service locator: the application context, the settings store and the system
 * services that the whole app shares.
 */
object AppEventsSettings {
    /** When set, result flows send the user to the battery optimisation screen only. */
    @JvmField var promoDisabled = false

    @JvmStatic
    val appContext: Context
        get() = App.instance

    @JvmStatic
    val prefs: BatteryDataStore
        get() = App.analyticsSettingsLazy.value as BatteryDataStore

    @JvmStatic
    val database: AppDatabase
        get() = App.notificationGuideLazy.value as AppDatabase

    @JvmStatic
    val notificationManager: NotificationManager
        get() = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Opens the settings store, so that its first read does not fall on a later screen. */
    @JvmStatic
    fun initialize() {
        prefs
    }
}
