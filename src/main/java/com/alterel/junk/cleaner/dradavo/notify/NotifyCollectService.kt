/*
 * Listens for posted notifications and, while collecting is enabled, hands each qualifying one's
 * title, text and post time to NotifyInsertTask on an IO coroutine, then cancels it from the
 * status bar. onCreate starts CollectServiceLauncher on the main-thread scope. onListenerConnected
 * runs NotifyPreviewSeedTask when the settings store marks a preview as pending. All work shares
 * one SupervisorJob scope, so a failed child does not cancel the others; onDestroy cancels the
 * whole scope.
 */
package com.alterel.junk.cleaner.dradavo.notify

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.notification.CollectServiceLauncher
import app.notification.NotifyInsertTask
import app.notification.NotifyPreviewSeedTask
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Ref

/**
 * The notification cleaner's listener: while collecting is on, a clearable notification of an app in
 * collectedPackages is stored (Notify table) and removed from the status bar. The collected-apps
 * list and the summary notification 1002 follow the database (CollectServiceLauncher).
 */
class NotifyCollectService : NotificationListenerService() {
    /** Packages whose notifications are collected, mirrored from the CollectNotifyApp table. */
    val collectedPackages: MutableSet<String> = CopyOnWriteArraySet()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CollectServiceLauncher(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        if (AppEventsSettings.prefs.notifyPreviewPending) {
            scope.launch(Dispatchers.IO) { NotifyPreviewSeedTask(this@NotifyCollectService).run() }
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (!AppEventsSettings.prefs.isNotifyCollectEnable) return
        // The app's own notifications and non-clearable ones are never collected or cancelled.
        if (!sbn.isClearable || sbn.packageName == packageName || sbn.packageName !in collectedPackages) return
        val extras = sbn.notification.extras
        // A missing title or text becomes an empty string rather than null.
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        val content = Ref.ObjectRef<Any?>()
        content.element = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        val task = NotifyInsertTask(sbn.packageName, title, content, sbn.postTime)
        // Insert failures are printed and swallowed so the shared scope keeps running.
        scope.launch(Dispatchers.IO) {
            try {
                task.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The cancel does not wait for the insert, so the entry can leave the bar before it is
        // stored; a failed cancel is only logged.
        try {
            cancelNotification(sbn.key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Cancelling first stops pending inserts and the launcher before teardown.
        scope.cancel()
        super.onDestroy()
    }
}
