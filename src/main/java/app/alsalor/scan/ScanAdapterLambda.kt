package app.alsalor.scan

import app.obtator.FilesAdapter
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment

/**
 * A grid section's selection callback on the deep-clean scan page: the cells are the same objects
 * as the fragment's fileEntries, so the summary is refreshed from them. kind tells the screenshot
 * (0) and folder (1) sections apart.
 */
class ScanAdapterLambda(
    private val fragment: AlsaLorScanFragment,
    private val adapter: FilesAdapter,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        AlsaLorScanFragment.updateSummary(fragment)
    }
}
