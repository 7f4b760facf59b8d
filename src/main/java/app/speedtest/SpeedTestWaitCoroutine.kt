/*
 * Ends the test flow by opening the result screen with from_type 20. After a one-second pause, it
 * waits for the error dialog to close if that dialog is on screen, then navigates.
 */
package app.speedtest

import androidx.core.os.bundleOf
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import app.dialogs.ResultDialogFragment
import app.navigation.NavigationHelper.findNavController
import app.util.navigateSafely
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SpeedTestWaitCoroutine(
    val fragment: SpeedTestFragment,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        delay(1000)
        val resultDialog = fragment.errorDialog.value as ResultDialogFragment
        // waits until the result dialog is closed, or goes on at once if it is not shown
        suspendCancellableCoroutine<Boolean> { cont ->
            if (resultDialog.isAdded && resultDialog.isVisible) {
                // The continuation resumes only when onClosed fires; if it never fires, navigation
                // waits until the coroutine is cancelled.
                resultDialog.onClosed = {
                    cont.resume(true)
                }
            } else {
                cont.resume(true)
            }
        }
        findNavController(fragment)?.navigateSafely(
            R.id.speedTestToResult,
            bundleOf("from_type" to 20)
        )
    }
}
