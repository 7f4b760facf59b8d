/*
 * Inserts one preview notification entry stamped with the current time, then clears
 * notifyPreviewPending.
 */
package app.notification

import com.facebook.appevents.g_2
import android.content.Context
import app.db.NotifyEntry
import com.alterel.junk.cleaner.dradavo.R

/**
 * 通知预览种子数据写入
 */
class NotifyPreviewSeedTask(private val context: Context)
{
    fun run()
    {
        val dao = g_2.k().notifyDao()
        dao.insertNotify(
            NotifyEntry(0, System.currentTimeMillis(), "com.alterel.junk.cleaner.dradavo", context.getString(R.string.little_red_book), context.getString(R.string.notify_preview_content)))
        // Runs only after the insert returns, so an insert that throws leaves the flag true.
        g_2.o().notifyPreviewPending = false
    }
}
