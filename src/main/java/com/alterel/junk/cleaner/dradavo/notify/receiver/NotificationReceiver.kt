/*
 * Refreshes every placed instance of two battery home-screen widgets whenever any broadcast
 * reaches this receiver, and on a connectivity change may also start a background task. For each
 * widget type it looks up the placed ids and builds a fresh RemoteViews per id. Each view gets a
 * click intent, the estimated remaining discharge time, and the current battery level with a
 * matching icon, and is then pushed with updateAppWidget. The two widget blocks run the same steps
 * with different layouts, view ids, request values and icons. The connectivity step runs after
 * both widgets are updated, and only for CONNECTIVITY_ACTION.
 */
package com.alterel.junk.cleaner.dradavo.notify.receiver

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import app.battery.BatteryTracker
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.shortcut.BatteryTwoWidgetProvider
import com.alterel.junk.cleaner.dradavo.shortcut.BatteryWidgetProvider

import app.notification.PendingIntentFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import app.util.AppUtils
import app.util.BatteryLevelReader
import app.util.AnalyticsLogger
import app.util.JunkSizeRefreshTask
import kotlinx.coroutines.CoroutineScope

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        // widget1
        val appWidgetManager1 =
            AppWidgetManager.getInstance(com.facebook.appevents.g_2.m())
        // Ids of every placed instance of the first widget; with none placed the array is empty
        // and the loop below does nothing.
        val widgetIds1 = appWidgetManager1.getAppWidgetIds(
            ComponentName(com.facebook.appevents.g_2.m(), BatteryWidgetProvider::class.java)
        )

        for (widgetId in widgetIds1) {
            // The click intent carries 30 both as the second argument and as the "from" extra; the
            // second widget passes 31 and 9013 instead, so the two widget types start with
            // different values.
            val launchPendingIntent1 = PendingIntentFactory.create(
                com.facebook.appevents.g_2.m(),
                30,
                2131363584,
                bundleOf("from" to 30),
                9012
            )

            // A new RemoteViews is built for each id, so every field set below must be set on each
            // pass; updateAppWidget then replaces the widget's whole view with it.
            val remoteViews1 = RemoteViews(
                com.facebook.appevents.g_2.m().packageName,
                R.layout.shortcut_battery_one_widget
            )

            val time = BatteryTracker.instance.estimateDischargeTime()

            val timeText = BatteryTracker.instance.estimateDischargeTime()

            val alarm = BatteryTracker.instance.estimateDischargeTime()

            // Under one hour the two slots show minutes and seconds, otherwise hours and minutes,
            // each zero-padded to two digits by %02d: 0 h 25 m 40 s gives "25" "M" "40" "S", while
            // 3 h 7 m gives "03" "H" "07" "M".
            if (time.hours == 0L) {
                val secondsStr = String.format("%02d", alarm.seconds)
                val minutesStr = String.format("%02d", timeText.minutes)

                remoteViews1.setTextViewText(2131365259, minutesStr)
                remoteViews1.setTextViewText(2131365260, "M")
                remoteViews1.setTextViewText(2131365266, secondsStr)
                remoteViews1.setTextViewText(2131365267, "S")
            } else {
                val hoursStr = String.format("%02d", time.hours)
                val minutesStr = String.format("%02d", timeText.minutes)

                remoteViews1.setTextViewText(2131365259, hoursStr)
                remoteViews1.setTextViewText(2131365260, "H")
                remoteViews1.setTextViewText(2131365266, minutesStr)
                remoteViews1.setTextViewText(2131365267, "M")
            }

            val charging = BatteryLevelReader.read()
            // The first bound the level fits picks the icon: 42 skips the 10 and 35 branches and
            // lands on the 50 one, 100 reaches the last bounded branch, any value below 0 falls
            // into the first, and only a value above 100 reaches else.
            val imageRes = when {
                charging <= 10 -> 2131233138
                charging <= 35 -> 2131233140
                charging <= 50 -> 2131233141
                charging <= 75 -> 2131233142
                charging <= 99 -> 2131233143
                charging <= 100 -> 2131233139
                else -> 2131233113
            }
            remoteViews1.setImageViewResource(2131364337, imageRes)

            // 设置电池电量
            remoteViews1.setTextViewText(2131365268, "${charging}%")

            remoteViews1.setOnClickPendingIntent(2131364216, launchPendingIntent1)

            appWidgetManager1.updateAppWidget(widgetId, remoteViews1)
        }
        // widget1

        // widget 2
        val appWidgetManager2 =
            AppWidgetManager.getInstance(com.facebook.appevents.g_2.m())
        // The second widget type goes through the same steps with its own layout, view ids and
        // icon set.
        val widgetIds2 = appWidgetManager2.getAppWidgetIds(
            ComponentName(com.facebook.appevents.g_2.m(), BatteryTwoWidgetProvider::class.java)
        )

        for (widgetId in widgetIds2) {
            val launchPendingIntent2 = PendingIntentFactory.create(
                com.facebook.appevents.g_2.m(),
                31,
                2131363584,
                bundleOf("from" to 31),
                9013
            )

            val remoteViews2 = RemoteViews(
                com.facebook.appevents.g_2.m().packageName,
                R.layout.shortcut_battery_two_widget
            )

            val time = BatteryTracker.instance.estimateDischargeTime()

            val timeText = BatteryTracker.instance.estimateDischargeTime()

            val alarm = BatteryTracker.instance.estimateDischargeTime()

            if (time.hours == 0L) {
                val secondsStr = String.format("%02d", alarm.seconds)
                val minutesStr = String.format("%02d", timeText.minutes)

                remoteViews2.setTextViewText(2131365261, minutesStr)
                remoteViews2.setTextViewText(2131365262, "M")
                remoteViews2.setTextViewText(2131365263, secondsStr)
                remoteViews2.setTextViewText(2131365264, "S")
            } else {
                val hoursStr = String.format("%02d", time.hours)
                val minutesStr = String.format("%02d", timeText.minutes)

                remoteViews2.setTextViewText(2131365261, hoursStr)
                remoteViews2.setTextViewText(2131365262, "H")
                remoteViews2.setTextViewText(2131365263, minutesStr)
                remoteViews2.setTextViewText(2131365264, "M")
            }

            val charging = BatteryLevelReader.read()
            val imageRes = when {
                charging <= 10 -> 2131233155
                charging <= 35 -> 2131233157
                charging <= 50 -> 2131233158
                charging <= 75 -> 2131233159
                charging <= 99 -> 2131233160
                charging <= 100 -> 2131233156
                else -> 2131233154
            }
            remoteViews2.setImageViewResource(2131364336, imageRes)

            remoteViews2.setTextViewText(2131365265, "${charging}%")

            remoteViews2.setOnClickPendingIntent(2131364449, launchPendingIntent2)

            appWidgetManager2.updateAppWidget(widgetId, remoteViews2)
        }
        // widget 2

        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val context = context
            // The network branch runs only for CONNECTIVITY_ACTION and only when a network is
            // available at that moment; a lost connection leads to no event and no task.
            if (AppUtils.isNetworkAvailable(context)) {
                AnalyticsLogger.logEvent2("NET_CONNECT")
                // The task is started only when notification posting is granted; without the
                // permission the event is still logged.
                if (ContextCompat.checkSelfPermission(
                        com.facebook.appevents.g_2.m(),
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // GlobalScope ties the task to no lifecycle, so it keeps running on the IO
                    // dispatcher after onReceive has returned, and the receiver does not wait for
                    // it.
                    GlobalScope.launch(Dispatchers.IO, block = JunkSizeRefreshTask(true, null) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
