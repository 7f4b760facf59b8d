package app.notification

import com.facebook.appevents.AppEventsSettings
import android.app.Notification
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.ads.CoroutineErrorHandler
import app.compat.NotificationBuilder
import app.util.PlatformHelper
import app.util.isFourHourCheckDue
import app.util.isReminderDue
import app.util.localizedString
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds one shared RemoteViews. buildNotification changes its visibility, bindClickIntent adds
 * click handlers to it, and setupRemoteViews replaces it.
 */
object NotifyBarHelper {

    @JvmField
    var remoteViews: RemoteViews =
        RemoteViews(AppEventsSettings.appContext.packageName, 2131559095)

    /**
     * On Android O and later a notification needs a channel, so the channel is set up before the
     * builder runs.
     */
    fun buildNotification(context: App, ramSizeKb: Long): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformHelper.prepareChannel()
            val channel = PlatformHelper.createDefaultChannel(context.getString(2131953002))
            PlatformHelper.hideBadge(channel)
            PlatformHelper.silenceChannel(channel)
            PlatformHelper.disableVibration(channel)
            PlatformHelper.showOnLockscreen(channel)
            AppEventsSettings.notificationManager.createNotificationChannel(channel)
        }

        // The extra row shows only when the four-hour check is due and ramSizeKb is over 100000.
        // For example, 150000 shows it, while exactly 100000 hides it.
        val showFourHourPrompt = isFourHourCheckDue() && ramSizeKb > 100000
        if (showFourHourPrompt) {
            remoteViews.setViewVisibility(R.id.menu_settings, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.menu_settings, View.GONE)
        }

        if (isReminderDue()) {
            remoteViews.setViewVisibility(R.id.ll_ad_sub, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.ll_ad_sub, View.GONE)
        }

        val builder = NotificationBuilder(context, "cid_1001")

        builder.notification.icon = 2131689520
        builder.notification.contentView = remoteViews
        // The same RemoteViews serves as both the collapsed and the expanded layout.
        builder.contentView = remoteViews
        builder.bigContentView = remoteViews
        builder.priority = 0
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT)

        return builder.build()
    }

    /**
     * This makes a fresh RemoteViews, so earlier visibility changes and click intents are dropped.
     * The notification has to be built again to show them.
     */
    fun setupRemoteViews(context: App) {
        remoteViews = RemoteViews(context.packageName, 2131559095)

        remoteViews.setTextViewText(R.id.toolboxCpuCoolerCard, 2131953134.localizedString(context))
        remoteViews.setTextViewText(R.id.appManagerTitle, 2131953955.localizedString(context))
        remoteViews.setTextViewText(R.id.notibar_boost_sub, 2131953031.localizedString(context))
        remoteViews.setTextViewText(R.id.wallpaperRecyclerViewTitle, 2131953536.localizedString(context))

        // Each button uses a different request code, because PendingIntents with the same request
        // code and equal intents collapse into one.
        bindClickIntent(context, R.id.restoreMoreCard, R.id.trendingRecyclerView, 1001)
        bindClickIntent(context, R.id.rewardCard2, R.id.toolboxSpaceAnalyzeCard, 4002)
        bindClickIntent(context, R.id.restoreQuickRestoreCard, R.id.wallpaperRecyclerView, 5002)
        bindClickIntent(context, R.id.menu_free_up, R.id.toolbarCallRecorderCard, 4001)
    }

    fun refreshNotification(ramSizeKb: Long) {
        AnalyticsLogger.logEvent2("Notibar_Refresh")
        // GlobalScope is not tied to any lifecycle, so this work outlives the caller.
        GlobalScope.launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key, 1)) {
            accelerateMemory(ramSizeKb)
        }
    }

    /**
     * This binds to whatever remoteViews holds now. A later setupRemoteViews call discards the
     * binding.
     */
    private fun bindClickIntent(context: App, buttonId: Int, layoutId: Int, requestCode: Int) {
        val pendingIntent = PopupIntentFactory.create(context, buttonId, layoutId, null, requestCode)
        remoteViews.setOnClickPendingIntent(buttonId, pendingIntent)
    }
}
