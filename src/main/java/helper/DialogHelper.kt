package helper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.work.MonitorWork
import com.facebook.appevents.AppEventsSettings
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

/** Helpers around the permission prompts, the notification layouts and dates. */
object DialogHelper {
    /**
     * Starts MonitorWork, which brings [target] to the front once the permission that
     * [requestCode] names is granted on the settings page the user was just sent to.
     */
    @JvmStatic
    fun returnWhenGranted(requestCode: Int, target: Class<out Activity>) {
        MonitorWork.requestCode = requestCode
        MonitorWork.targetActivity = target
        WorkManager.getInstance(App.instance).enqueueUniqueWork(
            MonitorWork.WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(MonitorWork::class.java).build()
        )
    }

    /**
     * Layout choice for the custom notification views. When the user has enlarged the system
     * font, the big custom views no longer fit a collapsed notification, so the small views are
     * used.
     */
    @JvmStatic
    fun isCompactLayoutRequired(): Boolean = Resources.getSystem().configuration.fontScale > 1.0f

    /**
     * True when the splash screens should ask for POST_NOTIFICATIONS: Android 13 or later, not
     * granted, and not asked before (the callers set showNotiPerm right before asking).
     */
    @JvmStatic
    fun needsNotificationPermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED &&
            !AppEventsSettings.prefs.showNotiPerm

    /**
     * True while the system dialog for POST_NOTIFICATIONS can still be shown: Android 13 or
     * later, not granted, and either never asked or not yet refused for good.
     */
    @JvmStatic
    fun canRequestNotificationPermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED &&
            (!AppEventsSettings.prefs.showNotiPerm || activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))

    @JvmStatic
    fun isShortcutSupported(context: Context): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)

    /** Midnight of the current day, local time, in epoch milliseconds. */
    @JvmStatic
    fun startOfTodayMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
