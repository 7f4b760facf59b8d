/*
 * Publishes a scan progress value and, while the scanner is loaded, posts a quiet progress
 * notification under ID 2003, built from the application context returned by g_2.m(). Two
 * RemoteViews layouts carry the percentage and the bar, and the layout for each size is chosen by
 * API level as in the completion notification. Each call rebuilds everything and replaces the
 * previous notification under the same ID.
 */
package app.notification.scan

import com.facebook.appevents.g_2
import android.os.Build
import android.widget.RemoteViews
import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.notification.NotificationHelper
import app.notification.PendingIntentFactory
import helper.DialogHelper
import app.util.PlatformHelper

class ProgressNotificationCoroutine(private val service: SimilarScanner, private val progress: Int) {
    suspend fun run() {
        val service = service
        // Runs before the loaded check, so observers receive every progress value even when no
        // notification is shown.
        service.scannedLive.postValue(progress)
        val serviceEl = service
        if (!serviceEl.loaded) return
        
        val ApplicationCmp = g_2.m()
        val sdkInt = Build.VERSION.SDK_INT
        
        if (sdkInt >= 26) {
            val channel = NotificationChannel("SIMILAR SCAN PROGRESS Id", "SIMILAR SCAN PROGRESS", NotificationManager.IMPORTANCE_LOW)
            PlatformHelper.hideBadge(channel)
            PlatformHelper.disableVibration(channel)
            PlatformHelper.showOnLockscreen(channel)
            PlatformHelper.silenceChannel(channel)

            NotificationHelper.manager.createNotificationChannel(channel)
        }

        val cmpView = RemoteViews(ApplicationCmp.packageName, 2131559256)
        val normalView = RemoteViews(ApplicationCmp.packageName, 2131559255)
        val activeText = ApplicationCmp.getString(2131953671)
        val pendingIntent = PendingIntentFactory.create(ApplicationCmp, 2003, 2131363637, bundleOf("from" to 4))

        normalView.setTextViewText(2131365248, ApplicationCmp.getString(2131953002))
        normalView.setTextViewText(2131365370, activeText)
        // The bar's max is 100 and progress is used as-is, e.g. 37 draws a 37% bar and the label
        // "37%".
        normalView.setProgressBar(2131364905, 100, progress, false)
        normalView.setTextViewText(2131365330, "$progress%")
        cmpView.setProgressBar(2131364905, 100, progress, false)
        cmpView.setTextViewText(2131365330, "$progress%")
        cmpView.setTextViewText(2131365370, activeText)

        if (sdkInt >= 33) {
            cmpView.setViewVisibility(2131364277, 8)
        }

        val cmp = NotificationCompat.Builder(ApplicationCmp, "SIMILAR SCAN PROGRESS Id")
        // A null sound plus the low-importance channel keep frequent updates from making sound.
        cmp.setSound(null)
        cmp.setSmallIcon(2131689520)

        // No heads-up view here. API 31+ collapses to cmpView and expands to normalView; API 29–30
        // without compact layout uses normalView for both; otherwise cmpView is used for both.
        when {
            sdkInt >= 31 -> {
                cmp.setCustomBigContentView(normalView)
                cmp.setCustomContentView(cmpView)
            }
            sdkInt >= 29 && !DialogHelper.isCompactLayoutRequired() -> {
                cmp.setCustomBigContentView(normalView)
                cmp.setCustomContentView(normalView)
            }
            else -> {
                cmp.setCustomBigContentView(cmpView)
                cmp.setCustomContentView(cmpView)
            }
        }
        cmp.setPriority(0)
        cmp.setAutoCancel(true)
        cmp.setContentTitle(activeText)
        cmp.setChannelId("SIMILAR SCAN PROGRESS Id")
        cmp.setContentIntent(pendingIntent)

        val notification = cmp.build()
        if (ContextCompat.checkSelfPermission(ApplicationCmp, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationHelper.manager.notify(2003, notification)
        }
        val serviceVar2 = service
        // Reached only when loaded, so the early return leaves scanning set; any update that
        // passes the loaded check clears it.
        if (serviceVar2.scanning) {
            serviceVar2.scanning = false
        }
    }
}
