/*
 * Switches to the main thread to run updateScanViewsTask, so a caller launched on the IO
 * dispatcher can update the binding's views.
 */
package app.alsalor.scan

import app.ui.binding.AlsaLorScanBinding
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.uiUpdateTask(
    fragment: AlsaLorScanFragment,
    binding: AlsaLorScanBinding
) {
    withContext(Dispatchers.Main) { updateScanViewsTask(fragment, binding) }
}
