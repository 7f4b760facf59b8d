/*
 * Home screen widget provider that shows the combined size of four CacheScanner totals as a whole
 * number plus a unit, with one background image picked from that size and isFourHourCheckDue. Only
 * onUpdate draws; the other callbacks only defer to AppWidgetProvider. Every widget id passed in
 * gets the same freshly built RemoteViews and a click intent from PendingIntentFactory.
 */
package com.alterel.junk.cleaner.dradavo.shortcut

import androidx.core.os.bundleOf
import app.junk.scan2.CacheScanner
import app.notification.PendingIntentFactory
import app.util.AppUtils
import app.util.isFourHourCheckDue
import com.alterel.junk.cleaner.dradavo.R
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews

class CleanWidgetProviderTwo : AppWidgetProvider() {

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
                27,
                2131363601,
                bundleOf("from" to 27),
                9015
            )

            val remoteViews = RemoteViews(context.packageName, R.layout.widget_clean_two_shortcut)

            val totalSize = CacheScanner.cacheTotal+ CacheScanner.storageTotal+CacheScanner.vungleTotal+ CacheScanner.scanTotal
            // Same strict threshold as the other clean widget: totals above 100000 count as large,
            // and 100000 itself does not.
            val trashType: Boolean = totalSize > (100 * 1000)
            // isFourHourCheckDue is read inline and only one image is set. Due and over the
            // threshold gives cc_large_new_41; any other case, including an empty total, gives
            // cc_large_31.
            val scImg = if (isFourHourCheckDue && trashType) R.drawable.cc_large_new_41 else R.drawable.cc_large_31
            val d = AppUtils.formatSize(totalSize)
            // toInt drops the fractional part of the formatted size, so 2.9 shows as "2".
            val str = d.size.toInt().toString()

            remoteViews.setImageViewResource(R.id.bg_size_img,scImg)
            remoteViews.setTextViewText(R.id.trash_size, str)
            remoteViews.setTextViewText(R.id.trash_size_type, d.unit)
            remoteViews.setOnClickPendingIntent(R.id.clean_two_shortcut, intent)
            // Tell the App Widget Manager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

    }
}
