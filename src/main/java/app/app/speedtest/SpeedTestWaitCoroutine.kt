package app.speedtest

import androidx.core.os.bundleOf
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import navigation.findNavController
import util.navigateSafelyWithArgs
import kotlin.coroutines.resume

class SpeedTestWaitCoroutine(
    val fragment: SpeedTestFragment
) {

    suspend fun run() {
        delay(1000)
        val resultDialog = fragment.viewModel.value
        // waits until the result dialog is closed, or goes on at once if it is not shown
        suspendCancellableCoroutine<Boolean> { cont ->
            if (resultDialog.isAdded && resultDialog.isVisible) {
                // The continuation resumes only from onClosed, so navigation waits as long as the
                // dialog stays open.
                resultDialog.onClosed = {
                    cont.resume(true)
                }
            } else {
                cont.resume(true)
            }
        }
        // from_type 20 is the value passed to the result screen.
        findNavController(fragment)?.navigateSafelyWithArgs(
            R.id.speedTestToResult,
            bundleOf("from_type" to 20)
        )
    }
}
