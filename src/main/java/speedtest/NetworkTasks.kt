package speedtest

import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A network became available for the speed test: unless a test runs, the page is reset and a test starts. */
class NetworkAvailableTask(private val fragment: SpeedTestFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        if (fragment.isTesting) return
        SpeedTestFragment.resetUi(fragment, binding)
        fragment.isTesting = true
        SpeedTestFragment.prepareTest(fragment, binding)
    }
}

/** The network was lost: the failure card is shown and the running test stops. */
class NetworkLostTask(private val fragment: SpeedTestFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding ?: return
        fragment.showFailure(binding, true)
        fragment.isTesting = false
    }
}
