package app.notification.scan

import android.os.Build
import android.widget.RemoteViews
import G.F_2
import H.h_2
import app.bundle.EventBundle
import app.compat.ScanProgress
import app.notification.NotificationHelper
import app.notification.PendingIntentFactory
import app.ui.DialogHelper
import app.util.PlatformHelper
import com.facebook.appevents.AppEventsSettings
import com.google.firebase.heartbeatinfo.c_2

class ProgressNotificationCoroutine(private val service: SimilarScanner, private val progress: Int) {
    suspend fun run() {
        val service = service
        // The live value is set before the loaded check, so observers see progress even when no
        // notification is posted.
        service.scannedLive.postValue(progress)
        val serviceEl = service
        if (!serviceEl.loaded) return
        
        val ApplicationCmp = AppEventsSettings.appContext
        val sdkInt = Build.VERSION.SDK_INT
        
        // The progress channel is made silent, without vibration or badge, so repeated updates
        // don't alert the user.
        if (sdkInt >= 26) {
            PlatformHelper.prepareChannels()
            val channel = c_2.d()
            c_2.C(channel)
            PlatformHelper.hideBadge(channel)
            PlatformHelper.disableVibration(channel)
            c_2.A(channel)
            PlatformHelper.silenceChannel(channel)
            c_2.D(channel)

            NotificationHelper.getManager().createNotificationChannel(channel)
        }

        val cmpView = RemoteViews(ApplicationCmp.packageName, 2131559256)
        val normalView = RemoteViews(ApplicationCmp.packageName, 2131559255)
        val activeText = ApplicationCmp.getString(2131953671)
        val pendingIntent = PendingIntentFactory.createPendingIntent(ApplicationCmp, 2003, 2131363637, EventBundle.bundleOf("from" to 4), 0, 8)

        normalView.setTextViewText(2131365248, ApplicationCmp.getString(2131953002))
        normalView.setTextViewText(2131365370, activeText)
        // Progress is drawn against a max of 100 and shown as a percentage; for example, 42 gives
        // a bar at 42/100 and "42%".
        normalView.setProgressBar(2131364905, 100, progress, false)
        normalView.setTextViewText(2131365330, "$progress%")
        cmpView.setProgressBar(2131364905, 100, progress, false)
        cmpView.setTextViewText(2131365330, "$progress%")
        cmpView.setTextViewText(2131365370, activeText)

        if (sdkInt >= 33) {
            cmpView.setViewVisibility(2131364277, 8)
        }

        val cmp = ScanProgress(ApplicationCmp, "SIMILAR SCAN PROGRESS Id")
        // A null sound keeps every update quiet on devices without channels.
        cmp.notification.sound = null
        cmp.notification.audioStreamType = -1
        val attrs = F_2.b()
        F_2.c(attrs, 4)
        cmp.notification.audioAttributes = F_2.a(F_2.e(attrs, 5))
        cmp.notification.icon = 2131689520

        when {
            sdkInt >= 31 -> {
                cmp.bigContentView = normalView
                cmp.contentView = cmpView
            }
            sdkInt >= 29 && !DialogHelper.prefersSmallViews() -> {
                cmp.bigContentView = normalView
                cmp.contentView = normalView
            }
            else -> {
                cmp.bigContentView = cmpView
                cmp.contentView = cmpView
            }
        }
        cmp.priority = 0
        cmp.addFlag(16)
        cmp.contentTitle = ScanProgress.fromHtml(activeText)
        cmp.channelId = "SIMILAR SCAN PROGRESS Id"
        cmp.contentIntent = pendingIntent

        val notification = cmp.build()
        // Posting under id 2003 replaces the previous progress notification; the completion
        // notification later cancels it.
        if (h_2.checkSelfPermission(ApplicationCmp, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationHelper.getManager().notify(notification, 2003)
        }
        val serviceVar2 = service
        // Reached only when loaded; scanning is cleared whether or not the notification was
        // posted.
        if (serviceVar2.scanning) {
            serviceVar2.scanning = false
        }
    }
}
