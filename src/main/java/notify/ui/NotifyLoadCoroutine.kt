/*
 * Feeds the stored notification rows to a NotifyFragment. The DAO flow runs on Dispatchers.IO with
 * a two-item buffer, and a MonitorStateCollector of type 1 receives each emission. The call
 * suspends while collection runs.
 */
package notify.ui

import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import app.monitor.MonitorStateCollector

suspend fun loadNotifyItems(fragment: NotifyFragment) {
    App.instance
    val notifyDao = com.facebook.appevents.g_2.k().notifyDao()
    // Notify rows, newest first, observed off the main thread
    notifyDao.getAll().buffer(2)
        .flowOn(Dispatchers.IO)
        .collect(MonitorStateCollector(fragment, 1))
}
