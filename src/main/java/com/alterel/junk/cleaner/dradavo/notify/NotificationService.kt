/*
 * Keeps an ongoing foreground notification up and refreshes it. onCreate posts a basic
 * notification under id 1001 on channel cid_1001 and schedules NotibarRefreshTask on a Timer.
 * onStartCommand rebuilds the notification through NotifyBarHelper under the same id, and
 * onDestroy cancels the timer. The companion methods push a formatted size and a junk-scan click
 * intent to each home-screen widget of CleanWidgetProvider or CleanWidgetProviderTwo, using only
 * their argument and App.instance.
 */
package com.alterel.junk.cleaner.dradavo.notify

import app.notification.NotificationBinder
import app.notification.NotifyBarHelper
import app.notification.PendingIntentFactory
import app.util.AppUtils
import app.util.isFourHourCheckDue
import app.util.AnalyticsLogger
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import app.notification.NotibarRefreshTask
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.shortcut.CleanWidgetProvider
import com.alterel.junk.cleaner.dradavo.shortcut.CleanWidgetProviderTwo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Timer

class NotificationService : Service() {

    val logTag: String = "NotificationService"

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returned from onBind, so clients that bind receive this NotificationBinder, which wraps the
     * service.
     */
    val binder = NotificationBinder(this)
    var lastUpdateTime: Long = 0
    /**
     * 1_200_000 ms is 20 minutes between notification refreshes.
     */
    val updateInterval: Long = 1_200_000

    val cacheMaxAge: Int = 14_400_000

    private val refreshTimer = Timer()

    override fun onBind(intent: Intent): IBinder? = binder

    override fun onCreate() {
        super.onCreate()
        val builder = NotificationCompat.Builder(App.instance, "cid_1001")
        builder.setSmallIcon(R.mipmap.ic_launcher2)
        builder.setContentTitle(App.instance.getString(R.string.junk_clean))
        builder.setContentText(App.instance.getString(R.string.daily_noti_2))
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setOngoing(true)
        val notification = builder.build()
        // Because onStartCommand reuses id 1001, its notification replaces this one rather than
        // adding a second.
        startForeground(1001, notification)
        AnalyticsLogger.logEvent2("Notibar_Start")
        // The first refresh comes after 10_000 ms, then one every updateInterval at a fixed rate,
        // so a late run is followed by closer-spaced catch-up runs.
        refreshTimer.scheduleAtFixedRate(NotibarRefreshTask(this), 10_000, updateInterval)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val helper = NotifyBarHelper
        // Remote views are set up before buildNotification is called, and every start command
        // rebuilds the notification with 0L.
        helper.setupRemoteViews(App.instance)
        startForeground(1001, NotifyBarHelper.buildNotification(App.instance, 0L))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Cancelling the timer stops further NotibarRefreshTask runs; a run already in progress
        // still finishes.
        refreshTimer.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun refreshWidgets(size: Long) {
            val appWidgetManager = AppWidgetManager.getInstance(App.instance)
            val widgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(App.instance, CleanWidgetProvider::class.java)
            )
            if (widgetIds == null || widgetIds.isEmpty()) return

            for (widgetId in widgetIds) {
                // Each widget gets a pending intent built from the same arguments: 27, the
                // junkScanFragment destination, a from=27 bundle and 9008.
                val pendingIntent: PendingIntent? = PendingIntentFactory.create(
                    App.instance,
                    27,
                    R.id.junkScanFragment,
                    bundleOf(Pair("from", 27)),
                    9008
                )
                val views = RemoteViews(App.instance.packageName, R.layout.widget_midd_small)
                val sizeInfo = AppUtils.formatSize(size)

                val bgResId: Int
                val textResId: Int
                // The short-style drawables apply only when isFourHourCheckDue is true and size
                // exceeds 100_000. For example, a size of 50_000 always shows power_unit and
                // junk_text.
                if (isFourHourCheckDue && size > 100_000) {
                    bgResId = R.drawable.widget_short_str
                    textResId = R.drawable.widget_short_text
                } else {
                    bgResId = R.drawable.power_unit
                    textResId = R.drawable.junk_text
                }
                // If the formatted value has a fraction, toInt() truncates it, so 1.8 is shown as
                // 1 next to its unit.
                val value = sizeInfo.size.toInt()

                views.setImageViewResource(R.id.img_gradient, bgResId)
                views.setImageViewResource(R.id.img_text, textResId)
                views.setTextViewText(R.id.text_num, value.toString())
                views.setTextViewText(R.id.text_unit, sizeInfo.unit)
                views.setOnClickPendingIntent(R.id.layout_total, pendingIntent)

                appWidgetManager.updateAppWidget(widgetId, views)
            }
        }

        /**
         * Same flow as refreshWidgets, but for CleanWidgetProviderTwo widgets, with the
         * battery-style layout, a single background image and a click target given by a raw
         * resource id.
         */
        @JvmStatic
        fun refreshWidgetsTwo(size: Long) {
            val appWidgetManager = AppWidgetManager.getInstance(App.instance)
            val widgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(App.instance, CleanWidgetProviderTwo::class.java)
            )
            if (widgetIds == null || widgetIds.isEmpty()) return

            for (widgetId in widgetIds) {
                val pendingIntent: PendingIntent? = PendingIntentFactory.create(
                    App.instance,
                    27,
                    R.id.junkScanFragment,
                    bundleOf(Pair("from", 27)),
                    9008
                )
                val views = RemoteViews(App.instance.packageName, R.layout.widget_midd_batt_small)
                val sizeInfo = AppUtils.formatSize(size)

                val bgResId: Int
                // Same threshold as refreshWidgets: the first background id applies only when the
                // four-hour check is due and size exceeds 100_000.
                if (isFourHourCheckDue && size > 100_000) {
                    bgResId = 2131233374
                } else {
                    bgResId = 2131233373
                }
                val value = sizeInfo.size.toInt()

                views.setImageViewResource(R.id.img_gradient, bgResId)
                views.setTextViewText(R.id.text_num, value.toString())
                views.setTextViewText(R.id.text_unit, sizeInfo.unit)
                views.setOnClickPendingIntent(2131364983, pendingIntent)

                appWidgetManager.updateAppWidget(widgetId, views)
            }
        }
    }
}
