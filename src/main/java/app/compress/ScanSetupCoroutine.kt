/*
 * Runs the scan screen sequence. It starts the Lottie animation, sets the tip text and animates
 * progress through ScanCallback type 0. It then calls showPermissionDialog and observes
 * selectionSourceAlias with ScanCallback type 1. After a fixed wait it awaits sceneLazy's show and
 * records the notification time. ScanResultCoroutine starts once the fragment is resumed.
 */
package app.compress

import androidx.lifecycle.lifecycleScope
import app.ui.binding.ScanBinding
import app.util.CallbackObserver
import app.util.createIntAnimator
import app.util.playLottie
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionScanFragment
import kotlinx.coroutines.delay

internal class ScanSetupCoroutine(
    private val binding: ScanBinding,
    private val fragment: ImageCompressionScanFragment,
) {
    suspend fun run() {
        binding.icHome.playLottie("image_compress_scan.json", -1)

        binding.scanner.tipsTv.text =
            fragment.getString(R.string.scan_compressing)

        // Progress runs from 0 to 1000 over the 4 second scan
        createIntAnimator(fragment, 0, 1000, 4000L, onUpdate = ScanCallback(fragment, 0))
            .start()

        fragment.viewModel.showPermissionDialog(fragment)

        fragment.viewModel.selectionSourceAlias.observe(
            fragment.viewLifecycleOwner,
            CallbackObserver(6, ScanCallback(fragment, 1)),
        )

        // This wait matches the animator's 4000 ms, so what follows starts once progress reaches
        // 1000.
        delay(4000)

        fragment.sceneLazy.value.awaitShow()

        app.util.config.notificationTime = System.currentTimeMillis()

        fragment.lifecycleScope.launchWhenResumed {
            ScanResultCoroutine(fragment)
                .run()
        }
    }
}
