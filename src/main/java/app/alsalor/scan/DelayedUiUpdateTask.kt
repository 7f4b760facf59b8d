/*
 * Waits 200 ms, then runs updateScanViewsDelayed on the main thread so that a caller launched on
 * the IO dispatcher can touch the views.
 */
package app.alsalor.scan

import app.ui.binding.AlsaLorScanBinding
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.delayedUiUpdateTask(
    fragment: AlsaLorScanFragment,
    binding: AlsaLorScanBinding
) {
    // This suspends only this coroutine.
    delay(200L)
    withContext(Dispatchers.Main) { updateScanViewsDelayed(fragment, binding) }
}
