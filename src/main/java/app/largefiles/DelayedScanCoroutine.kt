package app.largefiles

import android.database.Cursor
import android.provider.MediaStore
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// Returns the (closed) cursor, null when nothing could be queried, or Unit when the scan failed.
internal suspend fun CoroutineScope.delayedScan(frag: LargeFilesScanFragment, callback: (String, Int, Int) -> Unit): Any? {
    // Bounds the query and the whole paced loop together.
    return withTimeout(0xea60L) {
        var openCursor: Cursor? = null
        try {
            val resolver = frag.context?.contentResolver
            val cursor = resolver?.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf("_data"),
                null,
                null,
                null
            ) ?: return@withTimeout null
            openCursor = cursor
            // The count > 0 check also keeps the divisions below from dividing by zero.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                val count = Ref.IntRef()
                do {
                    val filePath = try {
                        cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // Paths that are null or empty, including failed reads, are skipped and not
                    // counted, so the reported count can end below the total.
                    if (filePath != null && filePath.length > 0) {
                        val total = cursor.count
                        // Spreads small result sets over about five seconds. For 1000 rows the
                        // delay is 5 ms each, about 5 s in all. For 8000 rows it is 1 ms each;
                        // from 10000 rows there is none, so the walk ends within the timeout.
                        val delayTime = when {
                            total < 5000 -> (5000 / total).toLong()
                            total < 10000 -> (10000 / total).toLong()
                            else -> 0L
                        }
                        kotlinx.coroutines.delay(delayTime)
                        count.element++
                        withContext(Dispatchers.Main) {
                            callback.invoke(filePath, count.element, cursor.count)
                        }
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
            // Already closed here, so callers can only test it against null.
            cursor
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                openCursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
