package app.junk.ui

import com.alterel.junk.cleaner.dradavo.junk.alsalor.download.FCDownloadFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The IO job is a child of the given scope, so cancelling the fragment's lifecycle scope cancels
 * it too.
 */
class LoadDownloadsContinuation(
    private val fragment: FCDownloadFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Run the work on the IO dispatcher and wait until it has finished
        scope.launch(Dispatchers.IO, block = ResultCheck(fragment)).join()
    }
}
