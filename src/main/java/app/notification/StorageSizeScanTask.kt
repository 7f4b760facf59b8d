/*
 * Sums three storage sizes when storage access is granted. The total goes to the notification bar
 * and both widget refreshes, at most once per cacheMaxAge. Any exception is printed, and the
 * refresh is then skipped.
 */
package app.notification

import com.facebook.appevents.g_2
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.alterel.junk.cleaner.dradavo.notify.NotificationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class StorageSizeScanTask(
    val service: NotificationService
)
{
    suspend fun CoroutineScope.run()
    {
        try
        {
            // Android 11 and later need all-files access, while older versions need
            // WRITE_EXTERNAL_STORAGE; without it the total is 0, but the refresh still runs.
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(g_2.m(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }

            val total = if(!hasPermission) 0L
            else {
                // 并行执行
                val a1 = async(Job() + Dispatchers.IO, block = AppSizeLoader(2, null) as suspend CoroutineScope.() -> Long)
                val a2 = async(Job() + Dispatchers.IO) { ScanWaitTask().run() }
                val a3 = async(Job() + Dispatchers.IO, block = TotalSizeLoader(2, null) as suspend CoroutineScope.() -> Long)
                a1.await() + a2.await() + a3.await()
            }

            val lastUpdate = service.lastUpdateTime

            // Zero means never refreshed. Example: with cacheMaxAge 60000, a last update at 100000
            // and now 150000, 50000 has passed, so nothing refreshes.
            if (lastUpdate == 0L || System.currentTimeMillis() - service.lastUpdateTime > service.cacheMaxAge) {
                NotifyBarHelper.refreshNotification(total)
                NotificationService.refreshWidgets(total)
                NotificationService.refreshWidgetsTwo(total)
                service.lastUpdateTime = System.currentTimeMillis()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
