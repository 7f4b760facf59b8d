/*
 * Main screen that may show the notification permission dialog on first entry, then starts a
 * notification job once permission is present. onCreate records whether notifications are allowed
 * and launches NotificationScheduler. onResume launches NotificationPoster once if permission
 * appears later, and the cached flag stops it from repeating. onNewIntent logs which home
 * notification entry reopened the activity.
 */
package com.alterel.junk.cleaner.dradavo

import app.util.AnalyticsLogger
import app.util.isPermissionGranted
import app.util.widgetReceiver
import app.junk.scan.BaseActivity
import app.junk.scan.NotificationPoster
import app.junk.scan.NotificationScheduler
import app.dialogs.NotificationPermissionDialogFragment
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.appevents.AppEventsSettings

class MainActivity : BaseActivity() {
    /**
     * Cached permission state; it can change from false to true only in onResume, which stops
     * later resumes from posting again.
     */
    private var hasNotificationPermission = false

    private val notificationDialogLazy = lazy { NotificationPermissionDialogFragment() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A from extra of 9009 is logged as a shortcut click.
        if (intent.getIntExtra("from", 0) == 9009) {

            AnalyticsLogger.logEvent2("SHORTCUTS_CLK")
        }
        val inflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        if (inflate == null) {
            throw NullPointerException("rootView")
        }
        setContentView(inflate as FrameLayout)

        // If showNotiPerm is set, it is consumed and the dialog waits for a later entry, because
        // isFirstIntoMain stays true. Otherwise isFirstIntoMain is cleared, and the dialog shows
        // only if notifications are not yet allowed.
        if (AppEventsSettings.prefs.isFirstIntoMain) {
            if (!AppEventsSettings.prefs.showNotiPerm) {
                AppEventsSettings.prefs.isFirstIntoMain = false
                if (!isPermissionGranted(this)) {
                    val dialog = notificationDialogLazy.value
                    val fm = supportFragmentManager
                    try {
                        // isAdded prevents showing the same fragment twice. show can throw after
                        // the state is saved, and that exception is caught and logged.
                        if (!dialog.isAdded) {
                            AnalyticsLogger.logEvent2("NOTI_PERM_POP")
                            dialog.show(fm, dialog.dialogTag)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Logged even when show was skipped or failed.
                    AnalyticsLogger.logEvent2("MAIN_NOTI_POP")
                }
            } else {
                AppEventsSettings.prefs.showNotiPerm = false
            }
        }

        hasNotificationPermission = isPermissionGranted(AppEventsSettings.appContext)
        // Runs in lifecycleScope: it starts once the activity reaches CREATED and is cancelled
        // when the activity is destroyed.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launchWhenCreated(NotificationScheduler(2, null) as suspend CoroutineScope.() -> Unit)

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and logged.
            unregisterReceiver(widgetReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the launch intent.
        setIntent(intent)
        val from = intent.getIntExtra("from", 0)
        // Each value from 40 to 46 logs the shared NOTI_HOME_CLK event plus one event for its
        // entry; any other value logs nothing.
        when (from) {
            40 -> {
                AnalyticsLogger.logEvent2("NOTI_HOME_CLK")
                AnalyticsLogger.logEvent2("NOTI_HOME_JUNK_CLK")
            }
            41 -> {
                AnalyticsLogger.logEvent2("NOTI_HOME_CLK")
                AnalyticsLogger.logEvent2("NOTI_HOME_BAT_CLK")
            }
            42 -> {
                AnalyticsLogger.logEvent2("NOTI_HOME_CLK")
                AnalyticsLogger.logEvent2("NOTI_HOME_LAR_CLK")
            }
            43 -> {
                AnalyticsLogger.logEvent2("NOTI_HOME_CLK")
                AnalyticsLogger.logEvent2("NOTI_HOME_DUP_CLK")
            }
            44 -> {
                AnalyticsLogger.logEvent2("NOTI_HOME_CLK")
                AnalyticsLogger.logEvent2("NOTI_HOME_DEEP_CLK")
            }
            45 -> {
                AnalyticsLogger.logEvent2("NOTI_HOME_CLK")
                AnalyticsLogger.logEvent2("NOTI_HOME_SC_CLK")
            }
            46 -> {
                AnalyticsLogger.logEvent2("NOTI_HOME_CLK")
                AnalyticsLogger.logEvent2("NOTI_HOME_COM_CLK")
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The poster runs only when permission was missing before and is granted now, for example
        // after a return from settings. The flag is set first, so later resumes skip it.
        if (!hasNotificationPermission) {
            if (isPermissionGranted(AppEventsSettings.appContext)) {
                hasNotificationPermission = isPermissionGranted(AppEventsSettings.appContext)
                @Suppress("UNCHECKED_CAST")
                lifecycleScope.launchWhenCreated(NotificationPoster(2, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
