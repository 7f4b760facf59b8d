/*
 * Writes one received notification as a NotifyEntry through the notify DAO.
 */
package app.notification

import com.facebook.appevents.g_2
import app.db.NotifyEntry
import kotlin.jvm.internal.Ref

class NotifyInsertTask(val packageName: String, val title: String, val content: Ref.ObjectRef<Any?>, val postTime: Long)
{
    // 写入通知
    suspend fun run()
    {
        // content.element must hold a non-null String; otherwise the cast throws before anything
        // is inserted.
        g_2.k().notifyDao().insertNotify(
            NotifyEntry(0, postTime, packageName, title, content.element as String)
        )
    }
}
