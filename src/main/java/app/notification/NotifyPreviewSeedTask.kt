package app.notification

import android.content.Context
import app.db.NotifyEntry
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings

/**
 * 通知预览种子数据写入
 */
class NotifyPreviewSeedTask(private val context: Context)
{
    fun run()
    {
        val dao = AppEventsSettings.database.notifyDao()
        dao.insertNotify(
            NotifyEntry(0, System.currentTimeMillis(), "com.alterel.junk.cleaner.dradavo", context.getString(R.string.little_red_book), context.getString(R.string.notify_preview_content)))
        // Cleared only after the insert returns, so a failing insert leaves the flag set for
        // another try.
        AppEventsSettings.prefs.notifyPreviewPending = false
    }
}
