package app.alsalor.scan

import app.ads.BatteryUiCallback
import app.util.runFloatAnimation
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Keeps the found-size counter of the scanning part moving: while the scan runs, once a second
 * it animates the counter from the last shown size to the current total of the mode.
 */
class ScanProgressCoroutine(private val fragment: AlsaLorScanFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (fragment.isScanning) {
            delay(1000L)
            val target = if (fragment.isMoreMode) fragment.viewModel.bytesTotalD else fragment.viewModel.bytesTotalC
            if (target == fragment.lastAnimatedSize) continue
            withContext(Dispatchers.Main) {
                val binding = fragment.binding ?: return@withContext
                runFloatAnimation(fragment, fragment.lastAnimatedSize.toFloat(), target.toFloat(), 1000L) {
                    BatteryUiCallback(binding, 20)(it)
                }
                fragment.lastAnimatedSize = target
            }
        }
    }
}
