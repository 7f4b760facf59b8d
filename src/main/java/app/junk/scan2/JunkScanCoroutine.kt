/*
 * Drives a timed progress display for the junk scan, using only the row count of the external
 * MediaStore files table. Each step computes a per-mille progress and caps it by CacheScanner's
 * two progress values. It then posts that value, the raw value and a random cache path to the
 * fragment on the main thread through ScanPathAction. Once resultRef holds a value, steps skip
 * ahead.
 */
package app.junk.scan2

import android.database.Cursor
import android.provider.MediaStore
import app.notification.CancelFlags
import kotlinx.coroutines.CoroutineScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlin.math.min

class JunkScanCoroutine(private val fragment: JunkScanFragment, private val resultRef: Ref.ObjectRef<Any?>) {

    suspend fun run() {
    var cursor: Cursor? = null
    try {
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
        cursor = fragment.context?.contentResolver
            ?.query(MediaStore.Files.getContentUri("external"), projection, null, null, null)
            ?: return

        val totalCount = cursor.count
        if (totalCount <= 0 || !cursor.moveToFirst()) return
        // Delay per step in milliseconds, using integer division. For example, 2000 rows give 2
        // ms, 8000 rows give 1 ms, and 20000 rows give 1 ms.
        val interval = when {
            totalCount < 5000 -> 5000 / totalCount
            totalCount < 10000 -> 10000 / totalCount
            else -> 1
        }

        var index = 0
        do {
            var next = index + 1
            // Example: at index 249 of 1000 rows, next is 250 and progress is 250.
            val progress = (next * 1f / totalCount * 1000).toInt()
            // The value is capped by the app-cache and ad-cache scan progress. The loop stops once
            // the capped value reaches 1000.
            val finalProgress = min(CacheScanner.cacheProgress, min(CacheScanner.vungleProgress, progress))
            val statusText = CacheScanner.pickRandomCacheDir()
            // once a result is set, the scan skips ahead faster
            if (resultRef.element != null) next = index + 11

            withContext(Dispatchers.Main, ScanPathAction(fragment, statusText, finalProgress, progress, null) as suspend CoroutineScope.() -> Unit)
            index = next
            delay(interval.toLong())
        } while (index < totalCount && finalProgress < 1000 && !CancelFlags.cancelled)
    } catch (e: Exception) {
        // CancellationException is an Exception, so a timeout or cancel during delay or
        // withContext ends the loop here with a printed trace.
        e.printStackTrace()
    } finally {
        try {
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
}
