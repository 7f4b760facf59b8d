package app.notification

import com.alterel.junk.cleaner.dradavo.notify.NotificationService
import kotlinx.coroutines.launch
import java.util.TimerTask

/**
 * The resident service's timer tick: runs the storage size scan in the service's scope, which
 * refreshes the notification bar and the clean widgets.
 */
class NotibarRefreshTask(private val service: NotificationService) : TimerTask() {
    override fun run() {
        service.scope.launch {
            with(StorageSizeScanTask(service)) { run() }
        }
    }
}
