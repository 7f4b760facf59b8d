package app.notification

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.db.NotifyEntry
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings

/**
 * The summary notification 1002 of the notification cleaner: how many notifications are collected
 * and the titles of the latest ones; a tap opens the collected list (form type 9010).
 */
object CollectedNotification {
    @JvmStatic
    fun build(context: Context, latest: List<*>, count: Int): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppEventsSettings.notificationManager.createNotificationChannel(NotificationChannels.createCollectedChannel())
        }
        val lines = latest.filterIsInstance<NotifyEntry>().map { it.title.ifEmpty { it.content } }
        val style = NotificationCompat.InboxStyle()
        lines.forEach { style.addLine(it) }
        return NotificationCompat.Builder(context, "cid_1002")
            .setSmallIcon(R.drawable.ic_noti_small)
            .setContentTitle(context.getString(R.string.notify_collected_title, count))
            .setContentText(lines.firstOrNull() ?: "")
            .setStyle(style)
            .setOnlyAlertOnce(true)
            .setContentIntent(PendingIntentFactory.create(context, 1002, R.id.notifyCenterFragment, null, 9010))
            .build()
    }
}
