/*
 * Runs the step after the ping average: it sets stage 1, waits 1.1 s, then passes 70, 100 and 500L
 * to createIntAnimator, showing each value it reports with no decimals, so 85.6 shows as 86.
 */
package app.speedtest

import app.ui.binding.SpeedTestViewHolder
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import app.util.createIntAnimator

class SpeedTestFinishCoroutine(
    val fragment: SpeedTestFragment,
    val binding: SpeedTestViewHolder
) {

    suspend fun run() {
        fragment.updateStage(1)
        kotlinx.coroutines.delay(1100)
        createIntAnimator(fragment, 70, 100, 500L, true) {
            binding.tvProgress.text = String.format("%.0f", (it as Number).toFloat())
        }
    }
}
