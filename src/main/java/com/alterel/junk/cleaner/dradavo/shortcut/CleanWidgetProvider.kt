/*
 * Home screen widget provider that shows the combined size of four CacheScanner totals as a number
 * and a unit from AppUtils.formatSize, and picks its background and arrow images from that size
 * and isFourHourCheckDue. Only onUpdate draws anything; the other overrides just call the
 * superclass. The totals are whatever CacheScanner holds when the update runs, so the widget stays
 * unchanged until the next update.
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

class CleanWidgetProvider : AppWidgetProvider() {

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
                9008
            )

            val remoteViews = RemoteViews(context.packageName, R.layout.widget_clean_shortcut)

            // Sum of four totals; if all four are zero the size is 0 and the below-threshold
            // images are used.
            val totalSize = CacheScanner.cacheTotal+ CacheScanner.storageTotal+CacheScanner.vungleTotal+ CacheScanner.scanTotal

            // Strictly greater than 100000 in the same unit as the totals, so exactly 100000 still
            // counts as small.
            val trashType: Boolean = totalSize > (100 * 1000)
            // Checked once, before the size threshold
            val fourHourCheckDue = isFourHourCheckDue
            // Both images change together only when the check is due and the size is over the
            // threshold; e.g. a size of 250000 with the check not due still gives cc_small_new_41
            // and cc_charging_100.
            val scImg = if (fourHourCheckDue && trashType) R.drawable.cc_small_31 else R.drawable.cc_small_new_41
            val scArrow = if (fourHourCheckDue && trashType) R.drawable.cc_large_new_96 else R.drawable.cc_charging_100

            val d = AppUtils.formatSize(totalSize)

            // Any fraction in the formatted size is dropped rather than rounded, e.g. 1.8 shows as
            // "1".
            val str: String = d.size.toInt().toString()

            remoteViews.setImageViewResource(R.id.bg_size_img,scImg)
            remoteViews.setImageViewResource(R.id.arrow_img,scArrow)
            remoteViews.setTextViewText(R.id.trash_size, str)
            // The unit comes from the same formatSize result and goes into its own text view next
            // to the number.
            remoteViews.setTextViewText(R.id.trash_size_type, d.unit)
            remoteViews.setOnClickPendingIntent(R.id.clean_shortcut, intent)
            // Tell the App Widget Manager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }

    }
}
