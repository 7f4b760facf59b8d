/*
 * Handles the stream of speed readings for one test stage, chosen by type: 0 for download and 1
 * for upload. Each reading other than -1 is shown, moves the speedometer and is appended to the
 * samples list passed in. A reading of -1 ends the stage: the list is averaged and the result is
 * stored on the fragment. The next step then starts, which is SpeedTestUploadCoroutine after
 * download or SpeedTestDelayCoroutine after upload. Failures open the error dialog.
 */
package app.speedtest

import app.battery.SpeedTestCallback
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SpeedTestViewHolder
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.launch

/**
 * Receives the speed samples of the download (type 0) and upload (type 1) stages.
 */
class SpeedTestProgressCallback(
    @JvmField val fragment: SpeedTestFragment,
    @JvmField val binding: SpeedTestViewHolder,
    @JvmField val samples: ArrayList<Double>,
    @JvmField val type: Int
) : SpeedTestCallback {
    override fun onFailure(str: String) {
        fragment.showErrorDialog()
    }

    override fun onSuccess(result: Serializable?) {
        val dl = result as Double?
        if (!fragment.shouldContinue) return
        // a value of -1 ends the stage
        val isFinished = (dl == -1.0)
        if (!isFinished) {
            if (type == 0) {
                binding.valueText.text = dl.toString()
                if (dl != null) {
                    // Download readings are scaled with no cap, so 42.5 sets progress 0.425.
                    binding.speedometer.setProgress(dl.toFloat() / 100.0f)
                }
            } else {
                binding.valueText.text = fragment.decimalFormat.format(dl).toString()
                dl?.let {
                    // Upload readings are capped at 100 first, so 150.0 gives progress 1.0 and
                    // 42.5 gives 0.425.
                    val prog = (if (it > 100.0) 100 else it).toFloat() / 100.0f
                    binding.speedometer.setProgress(prog)
                }
            }
            dl?.let { samples.add(it) }
        } else {
            // all done
            val df: NumberFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
            var total = 0.0
            for (sample in samples) {
                total += sample
            }
            if (type == 0) {
                // If the formatted text does not parse, a random whole number from 0 to 14 is
                // stored.
                try {
                    fragment.downloadSpeed = df.format(total / samples.size).toDouble()
                } catch (e: NumberFormatException) {
                    fragment.downloadSpeed = Random().nextInt(15).toDouble()
                    e.printStackTrace()
                }
                binding.valueText.text = fragment.decimalFormat.format(fragment.downloadSpeed).toString()
                fragment.lifecycleScope.launch {
                    SpeedTestUploadCoroutine(fragment).run()
                }
            } else {
                try {
                    fragment.uploadSpeed = df.format(total / samples.size).toDouble()
                } catch (e: NumberFormatException) {
                    fragment.uploadSpeed = Random().nextInt(15).toDouble()
                    e.printStackTrace()
                }
                // The upload result is shown with two fixed decimals, so 15.5 shows as 15.50 in a
                // locale that uses '.'.
                binding.valueText.text = DecimalFormat("0.00").format(fragment.uploadSpeed).toString()
                fragment.lifecycleScope.launch {
                    SpeedTestDelayCoroutine(fragment).run()
                }
            }
        }
    }
}
