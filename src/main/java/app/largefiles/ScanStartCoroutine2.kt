package app.largefiles

import app.compress.FragmentEventHandler
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScanStartCoroutine2(val fragment: LargeFilesScanFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startAction = FragmentEventHandler(fragment, 1)
        // coroutineScope suspends until the paced MediaStore walk and every child it launches have
        // completed.
        coroutineScope { delayedScan(fragment, startAction) }
    }
}
