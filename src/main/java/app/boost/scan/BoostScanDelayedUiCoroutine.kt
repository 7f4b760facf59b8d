package app.boost.scan

import android.widget.Toast
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import kotlinx.coroutines.withContext

suspend fun BoostScan_delayedUi(fragment: BoostScannedFragment) {
    kotlinx.coroutines.delay(600)
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        // Runs on Main after 600 ms; without a context the toast is skipped.
        val context = fragment.context ?: return@withContext
        Toast.makeText(context, "done", Toast.LENGTH_SHORT).show()
    }
}
