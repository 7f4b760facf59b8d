package app.dradavo.similar

import androidx.core.os.bundleOf
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import app.notification.scan.SimilarScanner
import app.junk.scan.JunkScanViewModel
import app.navigation.NavigationHelper
import app.util.navigateSafely

/**
 * Stores the selected count as the scan step, suspends on the back callback
 * and then navigates on with from_type 6.
 */
suspend fun navigateWithFromTypeCoroutine(fragment: SimilarCleanFragment) {
    // scanViewModel.scanStep = countLive value ?: 0
    val scanVm = fragment.scanViewModel
    // A count that has not been published yet is stored as 0.
    val step = SimilarScanner.lazyInstance.value.duplicateCountLive.value ?: 0
    scanVm.scanStep = step

    // Navigation waits until backCallback completes.
    fragment.exitDialog.await()

    val navController = NavigationHelper.findNavController(fragment)
    // Without a NavController the step is stored but no navigation happens.
    if (navController != null) {
        val args = bundleOf("from_type" to 6)
        navController.navigateSafely(2131363765, args)
    }
}
