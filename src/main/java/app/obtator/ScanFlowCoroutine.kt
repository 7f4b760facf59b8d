/*
 * Drives the image scan screen. It starts the scan animation and runs the storage walk and the
 * progress animation concurrently on IO, linked by a shared BooleanRef that the walk sets when it
 * finishes. After both jobs join and sizeFormatter's awaitShow returns, the file list in
 * emptyLiveData chooses the next screen.
 */
package app.obtator

import app.util.navigateSafely
import app.util.playLottie
import androidx.core.os.bundleOf
import app.navigation.NavigationHelper
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import com.alterel.junk.cleaner.dradavo.view.ScanView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import scanbinding.ScreenCleanScanBinding

internal suspend fun ObtaTorScanFragment.scanFlow(b: ScreenCleanScanBinding): Unit = coroutineScope {
    val lottie = b.lottieView as LottieAnimationView
    lottie.playLottie("image_compress_scan.json", -1)
    (b.scanView as ScanView).tipsTv.text = getString(R.string.scaning_system_source)

    val done = Ref.BooleanRef()

    // The file walk and the progress animation run side by side on the IO dispatcher
    val scanJob = launch(Dispatchers.IO) { scanStorageFiles(done) }
    val queryJob = launch(Dispatchers.IO) { launchDelayedQuery(done) }

    scanJob.join()
    queryJob.join()
    sizeFormatter.value.awaitShow()

    val vm = viewModel
    vm.otherLiveData = viewModel.emptyLiveData
    val files = vm.emptyLiveData.getValue()
    // A non-empty list opens the image result screen with from_type 4. A null or empty list opens
    // the tips screen instead.
    if (files != null && files.isNotEmpty()) {
        NavigationHelper.findNavController(this@scanFlow)?.navigateSafely(
            R.id.action_ScanFragment_to_ImageResultFragment,
            bundleOf("from_type" to 4)
        )
    } else {
        // bundleOf writes the pairs in order, so the repeated "from_type" key ends up as 5. The
        // toolbar title goes along as from_title.
        NavigationHelper.findNavController(this@scanFlow)?.navigateSafely(
            R.id.action_ScanFragment_to_TipsFragment,
            bundleOf("from_type" to 4, "from_title" to (binding?.toolbar as AppToolbar?)?.title, "from_type" to 5)
        )
    }
}
