/*
 * Runs FCAudioSelectionSync on the IO dispatcher and suspends until that job ends. The main-thread
 * update that sync launches is a child of the job, so join waits for it as well.
 */
package e3

import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCAudioLoadCoroutine(
    private val fragment: FCAudioFragment,
    private val scope: CoroutineScope
) {
    suspend fun load() {
        scope.launch(Dispatchers.IO) {
            FCAudioSelectionSync(this, fragment).sync()
        }.join()
    }
}
