/*
 * Builds and posts the similar-scan completion notification, but only when the scanner reports
 * loaded. It clears the progress notification and any earlier completion notification, and ensures
 * a high-importance channel on API 26+. It fills two RemoteViews layouts with the scanned-count
 * message and picks which layout serves each notification size by API level. It posts under ID
 * 2004 if notification permission is granted. The analytics event is logged whenever the scanner
 * is loaded, whether or not the notification was posted.
 */
package app.notification.scan

import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.text.Html
import android.widget.RemoteViews
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.notification.NotificationHelper
import app.notification.PendingIntentFactory
import helper.DialogHelper
import app.util.AnalyticsLogger
import app.util.PlatformHelper

/**
 * Posts the similar-scan completion notification.
 */
class DupNotificationPopCoroutine(private val service: SimilarScanner, private val context: Context) {
    suspend operator fun invoke() {
            val notificationService = service
            if (notificationService.loaded) {
                val mgr = NotificationHelper.manager
                // ID 2003 is the progress notification from ProgressNotificationCoroutine, so
                // completion removes it; 2004 is the ID this notification is posted under.
                mgr.cancel(2003)
                mgr.cancel(2004)
                val sdkInt = Build.VERSION.SDK_INT
                // Sound and importance set on the channel apply only when it is first created; the
                // platform keeps a user's settings for an existing channel ID.
                if (sdkInt >= 26) {
                    val channel = NotificationChannel("SIMILAR SCAN COMPETE Id", "SIMILAR SCAN COMPETE", NotificationManager.IMPORTANCE_HIGH)
                    PlatformHelper.hideBadge(channel)
                    PlatformHelper.showOnLockscreen(channel)

                    // Set notification sound
                    val audioAttr = AudioAttributes.Builder()
                        .setContentType(4)
                        .setUsage(6)
                        .build()
                    channel.setSound(RingtoneManager.getDefaultUri(2), audioAttr)

                    mgr.createNotificationChannel(channel)
                }

                val pendingIntent = PendingIntentFactory.create(
                    context,
                    2003,
                    2131363637,
                    bundleOf("from" to 3)
                )

                val views = RemoteViews(context.packageName, 2131559253)
                val bigViews = RemoteViews(context.packageName, 2131559252)
                // The count is the format argument and the result is parsed as HTML, so the same
                // styled text fills both layouts and the title.
                val dupMsg = Html.fromHtml(context.getString(2131953670,
                    notificationService.scannedCount.toString()
                ))
                bigViews.setTextViewText(2131365275, dupMsg)
                bigViews.setTextViewText(2131365348, context.getString(2131954240))
                views.setTextViewText(2131365275, dupMsg)
                if (sdkInt >= 33) {
                    views.setViewVisibility(2131364277, 8)
                }

                val compat = NotificationCompat.Builder(context, "SIMILAR SCAN COMPETE Id").apply {
                    setSound(RingtoneManager.getDefaultUri(2))

                    // API 31+: small layout when collapsed and heads-up, big layout when expanded.
                    // API 29–30 without compact layout: big layout everywhere. Otherwise small
                    // layout everywhere, e.g. API 28 always uses views.
                    if (sdkInt >= 31) {
                        setCustomBigContentView(bigViews)
                        setCustomContentView(views)
                        setCustomHeadsUpContentView(views)
                    } else if (sdkInt >= 29 && !DialogHelper.isCompactLayoutRequired()) {
                        setCustomBigContentView(bigViews)
                        setCustomContentView(bigViews)
                        setCustomHeadsUpContentView(bigViews)
                    } else {
                        setCustomBigContentView(views)
                        setCustomContentView(views)
                        setCustomHeadsUpContentView(views)
                    }

                    setPriority(2)
                    setAutoCancel(true)

                    setContentTitle(dupMsg)
                    setSmallIcon(2131689520) // Small icon resource ID

                    setChannelId("SIMILAR SCAN COMPETE Id")
                    setContentIntent(pendingIntent)
                }
                val nativeNotification = compat.build()

                // 0 is PERMISSION_GRANTED; without it the built notification is dropped silently.
                if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    NotificationHelper.manager.notify(2004, nativeNotification)
                }

                AnalyticsLogger.logEvent2("DUP_NOTI_POP")
            }
    }
}
