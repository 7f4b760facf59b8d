/*
 * Mirrors the stored list of collected apps into the service's collectedPackages, once per
 * distinct list, for as long as the DAO flow stays open.
 */
package app.notification

import com.alterel.junk.cleaner.dradavo.notify.NotifyCollectService
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * 监听收录的应用变化
 */
class CollectNotifyAppsTask(private val service: NotifyCollectService) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run()
    {
        val dao = AppEventsSettings.database.collectNotifyAppDao()
        // The catch only sees upstream errors, and an error there ends collection quietly; a
        // failure inside the collector still propagates.
        dao.collectNotifyApps()
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .catch { e -> e.printStackTrace() }
            .collect(NotifyListCollector(service, 0))
    }
}
