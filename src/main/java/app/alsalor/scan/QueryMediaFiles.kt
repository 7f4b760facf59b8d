/*
 * Walks through scan progress against a MediaStore file query and reports each step to the
 * fragment on the main thread. Only the query's row count is used: it sets how many steps there
 * are and how long each pause lasts. The step label comes from the view model, not from the
 * cursor. The shared done flag, set by ScanStorageTask, makes the steps move faster so the loop
 * finishes sooner.
 */
package app.alsalor.scan

import android.database.Cursor
import app.notification.CancelFlags
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Queries MediaStore for all files and reports scan progress back to the UI.
 */
internal class QueryMediaFiles(
    private val fragment: AlsaLorScanFragment,
    private val doneRef: Ref.BooleanRef
) {

    suspend fun run() {
        var mediaCursor: Cursor? = null
        try {
            val projection = arrayOf("_data")
            val cursor = fragment.context?.contentResolver?.query(
                android.provider.MediaStore.Files.getContentUri("external"),
                projection, null, null, null
            )
            mediaCursor = cursor
            if (cursor == null) return
            val done = doneRef
            val total = cursor.count
            // The pause spreads the steps over about 5 or 10 seconds: 2000 rows gives 5000/2000 =
            // 2 ms, 8000 rows gives 10000/8000 = 1 ms, and 10000 or more rows, or none, gives 1
            // ms.
            val sleepMs = if (total <= 0) 1
                          else if (total < 5000) 5000 / total
                          else if (total < 10000) 10000 / total
                          else 1

            if (total > 0 && cursor.moveToFirst()) {
                var i = 0
                while (true) {
                    i++
                    val percent = (1.0f * i / total * 1000).toInt()
                    val pkgName = fragment.viewModel
                        .randomPackageName()
                        .replace("/storage/emulated/0", "")
                    // After storage scanning has finished, each step counts as 11 rows, so the
                    // remaining steps finish quickly.
                    if (done.element) {
                        i += 10
                    }
                    withContext(Dispatchers.Main) {
                        ReportScanProgress(fragment, pkgName, percent, done).run()
                    }
                    delay(sleepMs.toLong())
                    // The loop stops at 1000 per-mille, when CancelFlags is set, or when the step
                    // count reaches the row count.
                    if (percent >= 1000 || CancelFlags.cancelled || i >= total) break
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Also runs on the early null return and on exception paths, so the cursor is closed
            // on every exit.
            try {
                mediaCursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
