package app.compat

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications (the POST_NOTIFICATIONS grant on Android 13+). */
class PermissionChecker(private val context: Context) {
    fun isGranted(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
