package app.boost.scan

import app.ads.ReceiverBucket
import app.junk.scan.JunkScanViewModel
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import kotlinx.coroutines.CoroutineScope

private suspend fun scanStateObserver(scope: CoroutineScope, fragment: PhoneBoostScanFragment) {
    // The cast throws if the fragment's viewModel is not a JunkScanViewModel.
    val viewModel = fragment.viewModel as JunkScanViewModel
    viewModel.scanInstalledApps(ReceiverBucket(scope, fragment))
}
