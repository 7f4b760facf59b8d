package app.dialogs

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppEventsSettings

object DialogHelper {
    /**
     * True when the splash screens should ask for POST_NOTIFICATIONS: Android 13 or later, not
     * granted, and not asked before (the callers set showNotiPerm right before asking).
     */
    @JvmStatic
    fun needsNotificationPermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED &&
            !AppEventsSettings.prefs.showNotiPerm
}
