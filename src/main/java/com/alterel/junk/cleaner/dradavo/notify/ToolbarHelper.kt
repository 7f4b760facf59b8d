package com.alterel.junk.cleaner.dradavo.notify

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.notification.NotifyBarHelper
import com.alterel.junk.cleaner.dradavo.App

/**
 * The resident notification bar ("notibar", notification 1001), set up from App.onCreate: its
 * views, its channel, a first post, then the foreground NotificationService that keeps it and
 * refreshes it on a timer.
 */
object ToolbarHelper {

    @JvmStatic
    fun init(app: App) {
        NotifyBarHelper.setupRemoteViews(app)
    }

    /** Builds the bar once, which also registers its channel cid_1001. */
    @JvmStatic
    fun preload(app: App) {
        NotifyBarHelper.buildNotification(app, 0L)
    }

    /** Posts the bar with the given junk size (0 until the first scan has run). */
    @JvmStatic
    fun schedule(app: App, size: Long) {
        NotifyBarHelper.refreshNotification(size)
    }

    @JvmStatic
    fun start(app: App) {
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        val intent = Intent(app, NotificationService::class.java)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) app.startForegroundService(intent) else app.startService(intent)
        } catch (e: Exception) {
            // A start from the background is refused on newer systems; the next launch retries.
            e.printStackTrace()
        }
    }
}
