package model

import android.content.Context
import android.graphics.drawable.Drawable
import app.db.CollectNotifyApp
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An installed app in the notification-cleaner app list, with whether its notifications are collected. */
class AppInfo(val packageName: String, val name: String, val icon: Drawable?) {
    var socialChecked = false
    var thirdPartyChecked = false

    /** Stores whether this app's notifications are collected (a row of CollectNotifyApp or none). */
    suspend fun setChecked(context: Context, checked: Boolean) = withContext(Dispatchers.IO) {
        thirdPartyChecked = checked
        val dao = AppEventsSettings.database.collectNotifyAppDao()
        if (checked) dao.insertAll(CollectNotifyApp(packageName)) else dao.delete(packageName)
    }
}
