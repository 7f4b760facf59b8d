/*
 * Receives lists from two DAO flows. Kind 0 replaces the service's set of collected packages. Any
 * other kind drives the summary notification with id 1002: it is posted when the list has entries
 * and cancelled when it is empty.
 */
package app.notification

import com.facebook.appevents.g_2
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.db.CollectNotifyApp
import com.alterel.junk.cleaner.dradavo.notify.NotifyCollectService
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class NotifyListCollector(
    private val service: NotifyCollectService,
    private val kind: Int
): FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        when(kind)
        {
            0 ->
            {
                value as List<CollectNotifyApp>
                // Clear comes before addAll, so apps removed from the stored list drop out; an
                // empty list leaves the set empty.
                service.collectedPackages.clear()
                service.collectedPackages.addAll(value.map { it.packageName })
            }
            else ->
            {
                value as List<*>
                postOrCancel(value)
            }
        }
    }

    suspend fun postOrCancel(list: List<*>)
    {
        // Waits 500 ms before acting; with a conflated upstream, lists that arrive meanwhile
        // collapse to the latest one.
        delay(500)

        if(list.isNotEmpty())
        {
            val context = service.baseContext
            val count = g_2.k().notifyDao().count()
            try
            {
                // Posts only when POST_NOTIFICATIONS is granted; reusing id 1002 replaces the
                // earlier notification instead of adding another.
                if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)
                    AppEventsSettings.notificationManager.notify(1002, CollectedNotification.build(context, list, count))
            }
            catch (e: Exception) { e.printStackTrace() }
        }
        else
        {
            // An empty list removes the notification; any exception from the cancel is printed.
            try { g_2.n().cancel(1002) }
            catch (e: Exception) { e.printStackTrace() }
        }
    }
}
