package app.notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Computes three sizes in parallel on the IO dispatcher, then shows the junk
 * notification with their sum.
 */
suspend fun CoroutineScope.sumJunk(notifyId: Int) {
    // Each async runs as a child of this scope on the IO dispatcher. await still rethrows any
    // failure before the notification is shown.
    val appSize = async(context = Dispatchers.IO, block = AppSizeLoader(2, null) as suspend CoroutineScope.() -> Long)
    val step = async(context = Dispatchers.IO, block = {
        ScanWaitTask().run()
    })
    val totalSize = async(context = Dispatchers.IO, block = TotalSizeLoader(2, null) as suspend CoroutineScope.() -> Long)
    NotificationHelper.showJunkNotification(
        notifyId,
        appSize.await() + step.await() + totalSize.await()
    )
}
