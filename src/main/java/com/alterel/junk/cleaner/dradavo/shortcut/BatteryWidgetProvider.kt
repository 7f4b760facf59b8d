/*
 * Home screen widget provider that, on every update, draws each widget instance with the remaining
 * discharge time, the battery percentage and a level image, and makes the battery_two element open
 * an intent from PendingIntentFactory. All the work is in onUpdate; every other override only
 * calls through to AppWidgetProvider. Values come from BatteryTracker and BatteryLevelReader
 * during the update, so they stay fixed until the next update.
 */
package com.alterel.junk.cleaner.dradavo.shortcut

import androidx.core.os.bundleOf
import app.battery.BatteryTracker
import app.notification.PendingIntentFactory
import app.util.BatteryLevelReader
import com.alterel.junk.cleaner.dradavo.R
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

class BatteryWidgetProvider : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        //appWidget已更新的各种状态
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        //删除某个小部件时会回调
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        //最后一个appWidget借宿时会回调
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        //第一次创建appwidget时回调
    }

    /**
     * The superclass onReceive routes update broadcasts into onUpdate; without this call nothing
     * would be drawn.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        //广播(系统或者自定义)到来，在其他回调之前回调
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        //周期性更新，或者添加但是没有执行过onCreat时回调
        for (appWidgetId in appWidgetIds) {
            // Create an Intent to launch

            val intent = PendingIntentFactory.create(
                context,
                30,
                2131363584,
                bundleOf("from" to 30),
                9012
            )

            val remoteViews = RemoteViews(context.packageName, R.layout.widget_battery_layout)

            val batteryTracker = BatteryTracker.instance

            // The three fields are taken from estimateDischargeTime separately; the 0L comparison
            // below shows they are Long values.
            val batteryTimeLeftH =
                BatteryTracker.instance
                    .estimateDischargeTime().hours
            val batteryTimeLeftM =
                BatteryTracker.instance
                    .estimateDischargeTime().minutes
            val batteryTimeLeftS =
                BatteryTracker.instance
                    .estimateDischargeTime().seconds

            // Hours decide the layout: 1 h 30 m shows "01" "H" "30" "M", while 0 h 45 m 3 s moves
            // minutes into the first slot and seconds into the second, showing "45" "M" "03" "S".
            if (batteryTimeLeftH != 0L) {
                val H = String.format("%02d", batteryTimeLeftH)
                val M = String.format("%02d", batteryTimeLeftM)
                remoteViews.setTextViewText(R.id.battery_time_h_txt, H)
                remoteViews.setTextViewText(R.id.time_left_h_text_txt, "H")
                remoteViews.setTextViewText(R.id.battery_time_m_txt, M)
                remoteViews.setTextViewText(R.id.time_left_m_text_txt, "M")
            } else {

                val M = String.format("%02d", batteryTimeLeftM)
                val S = String.format("%02d", batteryTimeLeftS)
                remoteViews.setTextViewText(R.id.battery_time_h_txt, M)
                remoteViews.setTextViewText(R.id.time_left_h_text_txt, "M")
                remoteViews.setTextViewText(R.id.battery_time_m_txt, S)
                remoteViews.setTextViewText(R.id.time_left_m_text_txt, "S")
            }

            // Same bucket bounds as the second battery widget but with the cc_charging images,
            // e.g. 76 through 99 give cc_charging_99_new and only exactly 100 gives
            // cc_charging_100.
            val level = BatteryLevelReader.read()
            remoteViews.setImageViewResource(R.id.sc_level_state_img,
                if (level <= 10) {
                    R.drawable.cc_charging_10
                } else if (level <= 35) {
                    R.drawable.cc_charging_35
                } else if (level <= 50) {
                    R.drawable.cc_charging_50
                } else if (level <= 75) {
                    R.drawable.cc_charging_75
                } else if (level <= 99) {
                    R.drawable.cc_charging_99_new
                } else
                if (level <= 100) {
                    R.drawable.cc_charging_100
                } else {
                    2131233113
                })
            // Text is the raw level plus "%", e.g. 100 shows "100%".
            remoteViews.setTextViewText(R.id.level_txt, level.toString() + "%")
            remoteViews.setOnClickPendingIntent(R.id.battery_two, intent)
            // Tell the App Widget Manager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

    }
}
