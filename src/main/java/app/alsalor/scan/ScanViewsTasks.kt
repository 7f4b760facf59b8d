package app.alsalor.scan

import app.ui.binding.AlsaLorScanBinding
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * The category rows of the scanning part appear one after another: more mode has three rows
 * (primary, secondary, tertiary), the deep mode four (the single one last). Each task waits its
 * turn, then runs its Show*ViewsAnimation on the main thread.
 */

private suspend fun runAnimation(block: Any) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (block as suspend CoroutineScope.() -> Unit).invoke(this)
}

internal suspend fun updateScanViewsTask(fragment: AlsaLorScanFragment, binding: AlsaLorScanBinding) =
    runAnimation(ShowPrimaryViewsAnimation(fragment, binding, null))

internal suspend fun updateScanViewsDelayed(fragment: AlsaLorScanFragment, binding: AlsaLorScanBinding) =
    runAnimation(ShowSecondaryViewsAnimation(fragment, binding, null))

internal suspend fun CoroutineScope.updateScanViewsDelayedTask(fragment: AlsaLorScanFragment, binding: AlsaLorScanBinding) {
    delay(400L)
    withContext(Dispatchers.Main) { runAnimation(ShowTertiaryViewsAnimation(fragment, binding, null)) }
}

internal suspend fun CoroutineScope.deepUiUpdateTask(fragment: AlsaLorScanFragment, binding: AlsaLorScanBinding) =
    uiUpdateTask(fragment, binding)

internal suspend fun CoroutineScope.deepDelayedUiUpdateTask(fragment: AlsaLorScanFragment, binding: AlsaLorScanBinding) =
    delayedUiUpdateTask(fragment, binding)

internal suspend fun CoroutineScope.deepScanViewsDelayedTask(fragment: AlsaLorScanFragment, binding: AlsaLorScanBinding) =
    updateScanViewsDelayedTask(fragment, binding)

internal suspend fun CoroutineScope.scanViewsTask(fragment: AlsaLorScanFragment, binding: AlsaLorScanBinding) {
    delay(600L)
    withContext(Dispatchers.Main) { runAnimation(ShowSingleViewAnimation(fragment, binding, null)) }
}
