/*
 * Animates scan progress by stepping through the row count of the external MediaStore files table
 * and posting a per-mille value to updateProgress on the main thread. The shared done flag, set by
 * the file walk, makes the steps larger. Errors are printed, and the cursor is closed in finally.
 */
package app.obtator

import android.database.Cursor
import android.provider.MediaStore
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ObtaTorScanFragment.queryMediaStore(done: Ref.BooleanRef) {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    var cursor: Cursor? = null
    try {
        cursor = context?.contentResolver
            ?.query(MediaStore.Files.getContentUri("external"), projection, null, null, null) ?: return
        val total = cursor.count
        if (total <= 0 || !cursor.moveToFirst()) return
        // Paces the whole loop to about five or ten seconds: 2000 rows give 5000/2000 = 2 ms per
        // step, 8000 rows give 10000/8000 = 1 ms, and anything larger uses 1 ms.
        val delayMs = when {
            total < 5000 -> (5000 / total).toLong()
            total < 10000 -> (10000 / total).toLong()
            else -> 1L
        }

        var progress = 0
        var current = 0
        // With 2000 rows, step 500 reports 250. The loop stops at the last row or once current
        // reaches 1000.
        do {
            progress++
            current = (progress * 1.0f / total * 1000).toInt()
            // Once the file scan has finished, step through the remaining entries faster
            if (done.element) progress += 10

            withContext(Dispatchers.Main) {
                updateProgress(current)
            }
            delay(delayMs)
        } while (progress < total && current < 1000)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
