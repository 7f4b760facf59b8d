/*
 * Puts the clean screen into its finished state: the title is set to the optimized string, the
 * description and toolbar are hidden, isEnabled is cleared and ok.json plays. Two seconds later it
 * hands over to deviceCleanAdFlowCoroutine.
 */
package app.device.battery

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.util.playLottie
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun DeviceCleanFragment.deviceCleanResultCoroutine() {
        binding?.let { binding ->
            binding.descriptionView.visibility = View.INVISIBLE
            val lottieAnimationView = binding.lottieView
            (binding.titleView as TextView).text = getString(R.string.optimized)
            binding.toolbar.visibility = View.INVISIBLE
            isEnabled = false
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.playLottie("ok.json", 1)
        }
        delay(2000)
        // The ad flow is launched separately, so this function returns without waiting for it.
        lifecycleScope.launch { deviceCleanAdFlowCoroutine() }
}
