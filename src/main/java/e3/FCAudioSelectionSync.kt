/*
 * Copies the checked items' paths into selectedAudios and stores their summed size in bytesTotalB.
 * It adds that sum to the running total kept by g_2.o(), then launches FCAudioMainUpdate on the
 * main dispatcher.
 */
package e3

import com.facebook.appevents.g_2
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCAudioSelectionSync(private val scope: CoroutineScope, private val fragment: FCAudioFragment) {
    fun sync() {
        val selectedFiles = fragment.adapter.currentList.filter { it.isChecked }.map { it.data.path }
        // Clearing first makes selectedAudios mirror the current checks rather than accumulate
        // across calls.
        fragment.viewModel.selectedAudios.clear()
        fragment.viewModel.selectedAudios.addAll(selectedFiles)

        fragment.viewModel.bytesTotalB = fragment.adapter.currentList.filter { it.isChecked }.sumOf { it.data.size }

        // Suma los bytes seleccionados al total acumulado
        g_2.o().t(g_2.o().b() + fragment.viewModel.bytesTotalB)

        scope.launch(Dispatchers.Main) {
            FCAudioMainUpdate(fragment).update()
        }
    }
}
