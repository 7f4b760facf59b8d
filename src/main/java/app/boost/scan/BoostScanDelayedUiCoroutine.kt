package app.boost.scan

import android.widget.Toast
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import kotlinx.coroutines.withContext

private suspend fun BoostScan_delayedUi(fragment: BoostScannedFragment) {
    kotlinx.coroutines.delay(600)
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        // Runs on Main after 600 ms; without a context both the toast and the clears are skipped.
        val context = fragment.context ?: return@withContext
        Toast.makeText(context, "done", Toast.LENGTH_SHORT).show()
        // cleanup references
        fragment.trackedViews.clear()
        fragment.canaryReferences.clear()
        fragment.runnableRefs.clear()
    }
}
