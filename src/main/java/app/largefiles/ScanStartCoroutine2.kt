package app.largefiles

import app.actions.ScanStartAction
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ScanStartCoroutine2(val fragment: LargeFilesScanFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startAction = ScanStartAction(fragment, 1)
        // coroutineScope suspends until ScanStartCoroutine and every child it launches have
        // completed.
        coroutineScope(ScanStartCoroutine(fragment, startAction, null))
    }
}
