/*
 * Hands the number of collected notifications to NotifyClearTask on the main thread, then deletes
 * them all.
 */
package app.notification

import com.facebook.appevents.g_2
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DbReleaseTask(private val fragment: NotifyClearFragment)
{
    suspend fun run()
    {
        val count = g_2.k().notifyDao().count()

        // The count is read first, so the task gets the number about to be cleared; the deletion
        // waits until the task finishes.
        withContext(Dispatchers.Main, NotifyClearTask(fragment, count, null) as suspend CoroutineScope.() -> Any?)

        // 清空已收集的通知
        g_2.k().notifyDao().deleteAll()
    }
}
