/*
 * Receives one ping result at a time and requests the next measurement until every slot of the
 * fragment's samples is filled. It then stores the average in pingTime and starts
 * SpeedTestFinishCoroutine. Any failure opens the error dialog.
 */
package app.speedtest

import app.battery.SpeedTestCallback
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SpeedTestViewHolder
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Collects the ping samples and averages them once all are measured.
 */
class SpeedTestLatencyCallback(
    @JvmField val fragment: SpeedTestFragment,
    @JvmField val binding: SpeedTestViewHolder
) : SpeedTestCallback {
    override fun onFailure(str: String) {
        fragment.showErrorDialog()
    }

    override fun onSuccess(result: Serializable?) {
        val ping = result as Long?
        if (!fragment.shouldContinue) return
        // Results that arrive after shouldContinue is cleared are dropped above. stage is the
        // index of the slot to fill and is reset to 0 once every slot is filled.
        fragment.samples[fragment.stage] = ping!!
        fragment.stage++
        if (fragment.stage < fragment.samples.size) {
            SpeedTestFragment.measurePing(fragment)
        } else {
            // ping done
            fragment.stage = 0
            binding.ivPing.clearAnimation()
            // average
            val avg = fragment.samples.sum() / fragment.samples.size
            // The average uses whole-number division, so pings of 40 and 43 give 83 / 2 = 41.
            fragment.pingTime = avg
            fragment.lifecycleScope.launch {
                SpeedTestFinishCoroutine(fragment, binding).run()
            }
        }
    }
}
