package app.notification.scan

import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.text.Html
import android.widget.RemoteViews
import androidx.datastore.preferences.protobuf.M_2
import G.F_2
import H.h_2
import app.bundle.EventBundle
import app.compat.ScanProgress
import app.notification.NotificationHelper
import app.notification.PendingIntentFactory
import app.ui.DialogHelper
import app.util.AnalyticsLogger
import app.util.PlatformHelper
import com.google.firebase.heartbeatinfo.c_2

/**
 * Posts the similar-scan completion notification.
 */
class DupNotificationPopCoroutine(private val service: SimilarScanner, private val context: Context) {
    suspend operator fun invoke() {
            val notificationService = service
            // Unless the scanner is loaded, nothing happens: no channel, no notification, no
            // analytics event.
            if (notificationService.loaded) {
                val mgr = NotificationHelper.getManager()
                // Clears both the progress notification (2003) and any earlier completion
                // notification (2004) before the new one is posted.
                mgr.cancel(2003)
                mgr.cancel(2004)
                val sdkInt = Build.VERSION.SDK_INT
                // Channels exist only from API 26 on; below that, the sound and priority set on
                // the builder are what apply.
                if (sdkInt >= 26) {
                    PlatformHelper.prepareChannels()
                    val channel = c_2.w()
                    c_2.n(channel)
                    PlatformHelper.hideBadge(channel)
                    c_2.x(channel)
                    c_2.A(channel)

                    // Set notification sound
                    val audioAttr = AudioAttributes.Builder()
                        .setContentType(4)
                        .setUsage(6)
                        .build()
                    // Type 2 is the default notification sound; from API 26 on, the channel's
                    // sound is the one that plays.
                    channel.setSound(RingtoneManager.getDefaultUri(2), audioAttr)
                    c_2.B(channel)

                    mgr.createNotificationChannel(channel)
                }

                val pendingIntent = PendingIntentFactory.createPendingIntent(
                    context,
                    2003,
                    2131363637,
                    EventBundle.bundleOf("from" to 3),
                    0,
                    8
                )

                val views = RemoteViews(context.packageName, 2131559253)
                val bigViews = RemoteViews(context.packageName, 2131559252)
                val dupMsg = Html.fromHtml(context.getString(2131953670,
                    M_2.g(notificationService.scannedCount, "")
                ))
                bigViews.setTextViewText(2131365275, dupMsg)
                bigViews.setTextViewText(2131365348, context.getString(2131954240))
                views.setTextViewText(2131365275, dupMsg)
                // From API 33 on, that view is hidden (8 is View.GONE).
                if (sdkInt >= 33) {
                    views.setViewVisibility(2131364277, 8)
                }

                val compat = ScanProgress(context, "SIMILAR SCAN COMPETE Id").apply {
                    notification.sound = RingtoneManager.getDefaultUri(2)
                    notification.audioStreamType = -1

                    // Special audio attributes
                    val audioAttrs = F_2.a(
                        F_2.e(
                            F_2.c(
                                F_2.b(),
                                4
                            ),
                            5
                        )
                    )
                    notification.audioAttributes = audioAttrs

                    // API 31 and up: small layout collapsed, big layout expanded. API 29 and 30:
                    // big layout everywhere unless small views are preferred.
                    if (sdkInt >= 31) {
                        bigContentView = bigViews
                        contentView = views
                        headsUpContentView = views
                    } else if (sdkInt >= 29 && !DialogHelper.prefersSmallViews()) {
                        bigContentView = bigViews
                        contentView = bigViews
                        headsUpContentView = bigViews
                    } else {
                        bigContentView = views
                        contentView = views
                        headsUpContentView = views
                    }

                    // 2 and 16 are PRIORITY_MAX and FLAG_AUTO_CANCEL, so the notification can pop
                    // up before channels exist and is dismissed on tap.
                    priority = 2
                    addFlag(16)

                    contentTitle = ScanProgress.fromHtml(dupMsg)
                    notification.icon = 2131689520 // Small icon resource ID

                    channelId = "SIMILAR SCAN COMPETE Id"
                    contentIntent = pendingIntent
                }
                val nativeNotification = compat.build()

                // The notification is posted only when POST_NOTIFICATIONS is granted (0); the
                // analytics event is logged either way.
                if (h_2.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                    NotificationHelper.getManager().notify(nativeNotification, 2004)
                }

                AnalyticsLogger.logEvent2("DUP_NOTI_POP")
            }
    }
}
