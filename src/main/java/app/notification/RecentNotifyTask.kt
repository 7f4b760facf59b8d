/*
 * Feeds the five newest stored notifications to NotifyListCollector kind 1 each time that list
 * changes, for as long as the flow stays open.
 */
package app.notification

import com.facebook.appevents.g_2
import com.alterel.junk.cleaner.dradavo.notify.NotifyCollectService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * 推送最近5条通知
 */
class RecentNotifyTask(private val service: NotifyCollectService) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run()
    {
        val dao = g_2.k().notifyDao()
        dao.getLatestNotifies(5)
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .conflate()
            .catch { e -> e.printStackTrace() }
            .collect(NotifyListCollector(service, 1))
    }
}
