/*
 * Builds the ongoing custom notification for the status bar from one shared RemoteViews.
 * setupRemoteViews recreates those views, fills in their texts and attaches a PendingIntent to
 * each of four buttons. buildNotification then toggles two sections on the same views and wraps
 * them in a notification. Until setupRemoteViews runs, the views have the layout but no texts or
 * click intents. refreshNotification rebuilds the notification in the background through
 * RefreshNotificationTask.
 */
package app.notification

import android.app.Notification
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.util.PlatformHelper
import app.util.isFourHourCheckDue
import app.util.isReminderDue
import app.util.getLocalizedString
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NotifyBarHelper {

    /**
     * Created with the same layout that setupRemoteViews uses, so both methods write to a single
     * shared instance.
     */
    @JvmField
    var remoteViews: RemoteViews =
        RemoteViews(com.facebook.appevents.g_2.m().packageName, 2131559095)

    fun buildNotification(context: App, ramSizeKb: Long): Notification {
        // Notification channels exist only from API 26, so on older versions the channel step is
        // skipped and the builder's priority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformHelper.doNothing()
            val channel = PlatformHelper.createDefaultChannel(context.getString(2131953002))
            PlatformHelper.hideBadge(channel)
            PlatformHelper.silenceChannel(channel)
            PlatformHelper.disableVibration(channel)
            PlatformHelper.showOnLockscreen(channel)
            com.facebook.appevents.g_2.n().createNotificationChannel(channel)
        }

        // The settings entry shows only when the four-hour check is due and ramSizeKb is above
        // 100000. For example, 150000 shows it and 100000 hides it.
        val showFourHourPrompt = isFourHourCheckDue && ramSizeKb > 100000
        if (showFourHourPrompt) {
            remoteViews.setViewVisibility(R.id.menu_settings, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.menu_settings, View.GONE)
        }

        if (isReminderDue) {
            remoteViews.setViewVisibility(R.id.ll_ad_sub, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.ll_ad_sub, View.GONE)
        }

        val builder = NotificationCompat.Builder(context, "cid_1001")

        builder.setSmallIcon(2131689520)
        builder.setContent(remoteViews)
        builder.setCustomContentView(remoteViews)
        builder.setCustomBigContentView(remoteViews)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Ongoing, so the user cannot swipe it away; the same views serve as the normal and the
        // expanded content.
        builder.setOngoing(true)

        return builder.build()
    }

    fun setupRemoteViews(context: App) {
        remoteViews = RemoteViews(context.packageName, 2131559095)

        remoteViews.setTextViewText(R.id.toolboxCpuCoolerCard, getLocalizedString(2131953134, context))
        remoteViews.setTextViewText(R.id.appManagerTitle, getLocalizedString(2131953955, context))
        remoteViews.setTextViewText(R.id.notibar_boost_sub, getLocalizedString(2131953031, context))
        remoteViews.setTextViewText(R.id.wallpaperRecyclerViewTitle, getLocalizedString(2131953536, context))

        bindClickIntent(context, R.id.restoreMoreCard, 2131363601, 1001)
        bindClickIntent(context, R.id.rewardCard2, 2131363606, 4002)
        bindClickIntent(context, R.id.restoreQuickRestoreCard, 2131363634, 5002)
        bindClickIntent(context, R.id.menu_free_up, 2131363584, 4001)
    }

    fun refreshNotification(ramSizeKb: Long) {
        AnalyticsLogger.logEvent2("Notibar_Refresh")
        // The handler prints exceptions from RefreshNotificationTask instead of leaving them to
        // GlobalScope's default handling.
        GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }, block = RefreshNotificationTask(ramSizeKb, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * buttonId is both passed to PendingIntentFactory.create and used as the view that receives
     * the resulting PendingIntent.
     */
    private fun bindClickIntent(context: App, buttonId: Int, layoutId: Int, requestCode: Int) {
        val pendingIntent = PendingIntentFactory.create(context, buttonId, layoutId, null, requestCode)
        remoteViews.setOnClickPendingIntent(buttonId, pendingIntent)
    }
}
