package app.compress

import app.navigation.NavigationHelper
import app.util.canNavigate
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionScanFragment

/**
 * Ends the photo scan: with photos found it opens the selection page, otherwise it goes back to
 * the home screen.
 */
internal class ScanResultCoroutine(private val fragment: ImageCompressionScanFragment) {
    suspend fun run() {
        val nav = NavigationHelper.findNavController(fragment) ?: return
        if (fragment.viewModel.selectionSourceAlias.value.isNullOrEmpty()) {
            nav.canNavigate(R.id.mainFragment)
        } else {
            nav.navigateSafely(R.id.imageCompressionSelectFragment)
        }
    }
}
