/*
 * Builds and posts the app's battery, junk and CPU reminders, each opening a screen through
 * PendingIntentFactory with a "from" code in its bundle. Storage requests check file access first.
 * With access, three sizes are summed in a background coroutine before the junk reminder is
 * posted; without it, the reminder is posted at once with size 0. Every reminder is posted through
 * the lazily created manager, and only when POST_NOTIFICATIONS is granted. A reminder that reaches
 * that check is logged afterwards whether or not it was shown. Battery and CPU reminders share id
 * and channel 2005, so posting one replaces the other; junk reminders use a channel named after
 * their id.
 */
package app.notification

import com.facebook.appevents.AppEventsSettings
import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import android.os.Environment
import android.text.Html
import android.text.Spanned
import androidx.core.os.bundleOf
import helper.DialogHelper
import app.util.AnalyticsLogger
import app.util.PlatformHelper
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NotificationHelper {

    // Shared notification manager, created on first use
    val manager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(AppEventsSettings.appContext) }

    /**
     * Posts the battery reminder under id 2005, opening batteryFragment with from 22 and request
     * code 9003. Unlike the junk and CPU reminders it does not check App.isInBackground, so it can
     * also appear while the app is in the foreground.
     */
    fun showBatteryNotification() {
        val context = com.facebook.appevents.g_2.m()
        val remoteViews = android.widget.RemoteViews(context.packageName, R.layout.layout_noti_notification_2005)
        val remoteViewsBigPic = android.widget.RemoteViews(context.packageName, R.layout.layout_noti_notification_2005_big_pic)

        // The string is parsed as HTML so its markup is rendered, and both layouts receive the
        // same text and button label.
        val getNoti = Html.fromHtml(app.util.getLocalizedString(R.string.StatusbarNotification_bt_txt, context))
        val buttonText = app.util.getLocalizedString(R.string.bt_activate, context)
        remoteViews.setTextViewText(R.id.tvContent, getNoti)
        remoteViewsBigPic.setTextViewText(R.id.tvContent, getNoti)

        remoteViews.setTextViewText(R.id.tvCleanup, buttonText)
        remoteViewsBigPic.setTextViewText(R.id.tvCleanup, buttonText)
        // On Android 13+ the collapsed layout hides this view instead of showing the image
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            remoteViews.setViewVisibility(R.id.shadeContainer, android.view.View.GONE)
        } else {
            remoteViews.setImageViewResource(R.id.ivShade, R.drawable.noti_battery_top)
        }
        // The expanded layout keeps the image on every SDK level; only the collapsed one drops it
        // on 33+.
        remoteViewsBigPic.setImageViewResource(R.id.ivShade, R.drawable.noti_battery_top)

        val intentId = 2005
        val requestCode = 9003
        val from = 22
        val bundleStart = bundleOf("from" to from)
        val pendingIntent = PendingIntentFactory.create(context, intentId, R.id.batteryFragment, bundleStart, requestCode)

        val channelID = "channel_id_2005"
        // Runs before every post because on API 26+ a notification needs an existing channel;
        // registering the same id again does not reset settings the user has changed.
        createChannel2005(channelID)

        val builder = NotificationCompat.Builder(context, channelID)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.ic_noti_small)
        builder.setChannelId(channelID)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)

        val notification: Notification
        // On 31+ the big-picture layout is the expanded view and the collapsed layout the normal and heads-up views. On 29–30
        // all three take the big-picture layout unless DialogHelper.isCompactLayoutRequired() is
        // true. Otherwise all three take the collapsed layout.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            builder.setCustomBigContentView(remoteViewsBigPic)
            builder.setCustomContentView(remoteViews)
            builder.setCustomHeadsUpContentView(remoteViews)
        } else if (android.os.Build.VERSION.SDK_INT >= 29 && !DialogHelper.isCompactLayoutRequired()) {
            builder.setCustomBigContentView(remoteViewsBigPic)
            builder.setCustomContentView(remoteViewsBigPic)
            builder.setCustomHeadsUpContentView(remoteViewsBigPic)
        } else {
            builder.setCustomBigContentView(remoteViews)
            builder.setCustomContentView(remoteViews)
            builder.setCustomHeadsUpContentView(remoteViews)
        }

        notification = builder.build()

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            manager.notify(intentId, notification)
        }
        // For id 2005 the event number is ignored and NOTI_OPEN_POP is logged.
        logNotificationPop(intentId, 3)
    }

    /**
     * Posts the junk reminder under notificationId, showing the formatted size, or the clean-zero
     * text when size is 0. While App.isInBackground is false it returns before building anything,
     * so nothing is posted or logged.
     */
    fun showJunkNotification(notificationId: Int, size: Long) {
        if (!App.isInBackground) return

        val context = com.facebook.appevents.g_2.m()
        val remoteViews = android.widget.RemoteViews(context.packageName, R.layout.layout_noti_notification_2005)
        var remoteViewsBigPic: android.widget.RemoteViews? = null
        // Exactly 0 picks the plain big-picture layout; any other value picks the _content variant
        // that holds the size text.
        if (size == 0L) {
            remoteViewsBigPic = android.widget.RemoteViews(context.packageName, R.layout.layout_noti_notification_2005_big_pic)
        } else {
            remoteViewsBigPic = android.widget.RemoteViews(context.packageName, R.layout.layout_noti_notification_2005_big_pic_content)
        }
        var noti_ac_txt: Spanned? = null
        var getNoti: Spanned? = null
        var noti_ac_btn_txt: String? = null

        if (size == 0L) {
            val cleanzero = app.util.getLocalizedString(R.string.noti_clean_zero, context)
            getNoti = Html.fromHtml("<font color=\"#F50631\">${cleanzero}</font>")
            noti_ac_txt = Html.fromHtml("<font color=\"#F50631\">${cleanzero}</font>")
        } else {
            // The collapsed view places the formatted size inside the localized sentence. The
            // expanded view shows the size in red on its own line, then the same sentence
            // formatted with an empty string.
            val rawSize = app.util.AppUtils.formatSize(size).toString()
            getNoti = Html.fromHtml(app.util.getLocalizedFormattedString(context, R.string.noti_clean_txt, rawSize))

            noti_ac_txt = Html.fromHtml(
                "<font color=\"#F50631\">${app.util.AppUtils.formatSize(size)}</font><br>" +
                    app.util.getLocalizedFormattedString(context, R.string.noti_clean_txt, "")
            )
        }
        noti_ac_btn_txt = app.util.getLocalizedString(R.string.noti_clean_btn, context)

        remoteViews.setTextViewText(R.id.tvContent, getNoti)
        remoteViewsBigPic.setTextViewText(R.id.tvContent, noti_ac_txt)

        remoteViews.setTextViewText(R.id.tvCleanup, noti_ac_btn_txt)
        remoteViewsBigPic.setTextViewText(R.id.tvCleanup, noti_ac_btn_txt)
        // On Android 13+ the collapsed layout hides this view instead of showing the image
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            remoteViews.setViewVisibility(R.id.shadeContainer, android.view.View.GONE)
        } else {
            remoteViews.setImageViewResource(R.id.ivShade, R.drawable.noti_clean_top)
        }
        remoteViewsBigPic.setImageViewResource(R.id.ivShade, R.drawable.noti_clean_top)

        val from: Int
        val requestCode: Int

        // Maps each known id to its analytics "from" code and request code. For example, 2006
        // gives from 24 and request code 9004, while any unlisted id falls back to 0 for both.
        when (notificationId) {
            2005 -> {
                from = 20
                requestCode = 9001
            }
            2006 -> {
                from = 24
                requestCode = 9004
            }
            2008 -> {
                from = 32
                requestCode = 9020
            }
            else -> {
                from = 0
                requestCode = 0
            }
        }

        val bundleStr = bundleOf("from" to from)
        val pendingIntent = PendingIntentFactory.create(
            context,
                notificationId,
                R.id.junkScanFragment,
            bundleStr,
            requestCode
        )
        // Each id gets its own channel. For example, 2006 gives channel_id_2006, whose name and
        // description are both JUNK_channel_id_2006. Id 2005 yields the same channel id that
        // createChannel2005 registers.
        val channelID = "channel_id_" + notificationId
        val mChannel: NotificationChannel

        if (Build.VERSION.SDK_INT >= 26) {

            val nameStr = "JUNK_" + channelID
            val descriptionStr = "JUNK_" + channelID
            PlatformHelper.doNothing()
            // Importance HIGH is what allows heads-up display. The PlatformHelper calls act on the
            // channel object before createNotificationChannel registers it, because once the
            // channel exists the app can no longer change its importance, sound or vibration.
            mChannel = NotificationChannel(channelID, nameStr, android.app.NotificationManager.IMPORTANCE_HIGH)
            mChannel.description = descriptionStr
            PlatformHelper.hideBadge(mChannel)
            PlatformHelper.silenceChannel(mChannel)
            PlatformHelper.disableVibration(mChannel)
            PlatformHelper.showOnLockscreen(mChannel)
            manager.createNotificationChannel(mChannel)
        }


        val builder = NotificationCompat.Builder(context, channelID)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        // The small icon here is the launcher icon, while the battery and CPU reminders use
        // ic_noti_small.
        builder.setSmallIcon(R.mipmap.ic_launcher)

        builder.setChannelId(channelID)

        builder.setPriority(NotificationCompat.PRIORITY_MAX)

        val notification: Notification
        // Same layout selection by SDK level and isCompactLayoutRequired() as the battery
        // notification.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            builder.setCustomBigContentView(remoteViewsBigPic)
            builder.setCustomContentView(remoteViews)
            builder.setCustomHeadsUpContentView(remoteViews)
        } else if (android.os.Build.VERSION.SDK_INT >= 29 && !DialogHelper.isCompactLayoutRequired()) {
            builder.setCustomBigContentView(remoteViewsBigPic)
            builder.setCustomContentView(remoteViewsBigPic)
            builder.setCustomHeadsUpContentView(remoteViewsBigPic)
        } else {
            builder.setCustomBigContentView(remoteViews)
            builder.setCustomContentView(remoteViews)
            builder.setCustomHeadsUpContentView(remoteViews)
        }

        notification = builder.build()

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            manager.notify(notificationId, notification)
        }
        // Event 1 logs NOTI_GUIDE1_POP for id 2006 and NOTI_OPEN_POP for 2005; ids such as 2008
        // log nothing.
        logNotificationPop(notificationId, 1)
    }

    /** The channel that the battery and CPU reminders (id 2005) share. */
    private fun createChannel2005(channelID: String) {
        // Below API 26 there are no channels, and the channel id passed to the builder has no
        // effect.
        if (Build.VERSION.SDK_INT >= 26) {
            // The same string serves as both the channel's name and its description.
            val description = "BATTERY_channel_id_2005"

            PlatformHelper.doNothing()
            val mChannel = NotificationChannel(channelID, description, android.app.NotificationManager.IMPORTANCE_HIGH)
            mChannel.description = description
            PlatformHelper.hideBadge(mChannel)
            PlatformHelper.silenceChannel(mChannel)
            PlatformHelper.disableVibration(mChannel)
            PlatformHelper.showOnLockscreen(mChannel)
            manager.createNotificationChannel(mChannel)
        }
    }

    /**
     * The CPU reminder, under the same id and channel as the other 2005 reminders: it opens the
     * phone boost screen. Like them it is posted only while the app is in the background and the
     * notification permission is granted.
     */
    fun showCpuNotification() {
        if (!App.isInBackground) return
        val context = AppEventsSettings.appContext
        val intentId = 2005
        // Passes from 23 with request code 9027, which differ from the battery reminder's 22 and
        // 9003 although both use id 2005.
        val pendingIntent = PendingIntentFactory.create(context, intentId, R.id.phoneBoostScanFragment, bundleOf("from" to 23), 9027)
        val channelID = "channel_id_2005"
        createChannel2005(channelID)
        // Unlike the other reminders this one uses the standard title and text instead of
        // RemoteViews, so its look does not depend on the SDK level. The framework PRIORITY_MAX
        // has the same value as NotificationCompat's.
        val notification = NotificationCompat.Builder(context, channelID)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_noti_small)
            .setContentTitle(app.util.getLocalizedString(R.string.noti_cpu_title, context))
            .setContentText(app.util.getLocalizedString(R.string.noti_cpu_txt, context))
            .setPriority(Notification.PRIORITY_MAX)
            .build()
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            manager.notify(intentId, notification)
        }
        logNotificationPop(intentId, 3)
    }

    /**
     * Maps a posted reminder to an analytics event. Id 2005 always logs NOTI_OPEN_POP. Id 2006
     * logs the guide event matching event 1, 2 or 3. Any other id or event number logs nothing.
     */
    fun logNotificationPop(intentId: Int, event: Int) {
        when (intentId) {
            2005 -> AnalyticsLogger.logEvent2("NOTI_OPEN_POP")
            2006 -> {
                when (event) {
                    1 -> AnalyticsLogger.logEvent2("NOTI_GUIDE1_POP")
                    2 -> AnalyticsLogger.logEvent2("NOTI_GUIDE2_POP")
                    3 -> AnalyticsLogger.logEvent2("NOTI_GUIDE3_POP")
                }
            }
        }
    }

    /**
     * Returns at once in both branches. With permission the reminder is posted later from a
     * coroutine, so the caller cannot tell when or whether it appears. showJunkNotification can
     * still drop it if the app has come to the foreground by then.
     */
    fun showStorageNotification(notificationId: Int) {
        // Check storage permission
        val hasPermission = if (android.os.Build.VERSION.SDK_INT >= 30) {
            // Android 11+ uses MANAGE_EXTERNAL_STORAGE
            Environment.isExternalStorageManager()
        } else {
            // Android 10 and below uses regular storage permission
            androidx.core.content.ContextCompat.checkSelfPermission(
                com.facebook.appevents.g_2.m(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }

        // With the permission, the three sizes are summed off the caller in GlobalScope, which
        // no lifecycle cancels. Without it, the notification is shown at once with size 0, which
        // gives the clean-zero text.
        if (hasPermission) {
            GlobalScope.launch {
                // The sum adds all three loaded sizes. For example, 100 + 0 + 50 gives 150, which
                // picks the size layout, while a total of exactly 0 picks the clean-zero layout.
                sumJunk(notificationId)
            }
        } else {
            // Size 0 also selects the plain big-picture layout in showJunkNotification.
            showJunkNotification(notificationId, 0L)
        }
    }
}
