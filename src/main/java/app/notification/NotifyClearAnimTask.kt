/*
 * Plays the clearing animation and a progress count, waits, shows the exit dialog, and only after
 * that opens the result page.
 */
package app.notification

import app.util.createIntAnimator
import app.util.playLottie
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NotifyClearAnimTask(private val fragment: NotifyClearFragment, private val total: Int) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run()
    {
        // With no binding the animation and counter are skipped, but the delay, the dialog and the
        // result page still follow.
        fragment.binding?.let { holder ->
            val lottie = holder.lottieView as LottieAnimationView
            lottie.playLottie("notify_clean.json", -1)
            // Counts from 0 to total over 1500 ms, writing text such as 40/120; the 1800 ms delay
            // below outlasts it.
            createIntAnimator(fragment, 0, total, 1500L, true, onUpdate = ProgressTextUpdater(holder, total))
        }

        delay(1800)

        fragment.exitDialog.awaitShow()

        NotifyClearFragment.showResultPage(fragment)
    }
}
