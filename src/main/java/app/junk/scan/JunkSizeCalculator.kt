/*
 * Computes three values in parallel on Dispatchers.IO, adds them, and stores the sum in countA and
 * resultsLiveData. Unlike scanAppJunk, the awaits are not guarded, so a failure or a non-Number
 * result throws out of this function.
 */
package app.junk.scan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun JunkScanViewModel.calculateJunkSize(coroutineScope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    val async3 = coroutineScope.async(
        SupervisorJob() + Dispatchers.IO,
        block = ChargeTimeFetcher(this@calculateJunkSize, null) as suspend CoroutineScope.() -> Any?
    )
    val async4 = coroutineScope.async(SupervisorJob() + Dispatchers.IO) {
        scanConfigLoader()
    }
    @Suppress("UNCHECKED_CAST")
    val async5 = coroutineScope.async(
        SupervisorJob() + Dispatchers.IO,
        block = ElapsedTimeFetcher(2, null) as suspend CoroutineScope.() -> Any?
    )
    // Each result is cast to Number and converted with toLong, e.g. 100 + 200 + 50 gives 350.
    val j2 =
        (async3.await() as Number).toLong() + (async4.await() as Number).toLong() + (async5.await() as Number).toLong()
    this.countA = j2
    this.resultsLiveData.setValue(j2)
}
