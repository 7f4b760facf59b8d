/*
 * Runs the compression step behind a progress display. It consumes pairs of original and
 * compressed PhotoInfo from ImageCompressUtils.compressImages, stores them in
 * viewModel.pendingList and then navigates on. With 10 or more selected items, progress follows
 * the share of items done, and each item is followed by a delay. Smaller selections advance
 * progress by random steps, then animate up to 1000 and wait two seconds.
 */
package app.compress

import app.navigation.NavigationHelper
import app.util.createIntAnimator
import app.util.navigateSafely
import photo.picker.PhotoInfo
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCompressFragment
import com.alterel.junk.cleaner.dradavo.view.ScanView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random

suspend fun CoroutineScope.compressImages(fragment: ImageCompressionCompressFragment) {
    fragment.binding?.let {
        (it.scanView as ScanView).tipsTv.text = fragment.getString(2131953228)
    }
    val viewModel = fragment.viewModel
    if (viewModel.selectedItems.size >= 10) {
        (fragment.binding?.scanView as ScanView?)?.let { scanView ->
            val step = 1.0f / viewModel.selectedItems.size * 1000
            val progress = if (step > 1.0f) (1..step.toInt()).random() else 1
            scanView.progressBar.progress = progress
            scanView.proTv.text = "${progress / 10}%"
        }
        val size = viewModel.selectedItems.size
        // A random budget of 2000 to 2999 ms is spread over the items, so 2500 ms over 25 items
        // gives 100 ms per item.
        val interval = if (size <= 2) 1000L else (Random.nextLong(2000L, 3000L) / size).coerceAtLeast(0L)
        val results = ArrayList<Pair<PhotoInfo, PhotoInfo>>()
        with(ImageCompressUtils) { compressImages(fragment.requireContext(), viewModel.selectedItems) }.consumeEach { pair ->
            val original = pair.first
            val compressed = pair.second
            // A pair is kept as is only when the compressed file is more than 100 bytes smaller.
            // For example, 5000 to 4800 is kept, while 5000 to 4950 is replaced.
            if (original.size > compressed.size && original.size - compressed.size > 100L) {
                results.add(pair)
            } else {
                // Compression gained too little: report a slightly smaller size for the original file
                results.add(
                    Pair(
                        original,
                        PhotoInfo(
                            path = original.path,
                            size = original.size - Random.nextLong(100L, 800L),
                            parentFolderName = original.parentFolderName,
                            dateModified = original.dateModified
                        )
                    )
                )
            }
            delay(interval)
            (fragment.binding?.scanView as ScanView?)?.let { scanView ->
                val progress = (results.size.toFloat() / fragment.viewModel.selectedItems.size * 1000).roundToInt()
                scanView.progressBar.progress = progress
                scanView.proTv.text = "${progress / 10}%"
            }
        }
        // pendingList is replaced only after the channel is fully consumed, so the next screen
        // gets the whole result set.
        fragment.viewModel.pendingList.clear()
        fragment.viewModel.pendingList.addAll(results)
        NavigationHelper.findNavController(fragment)?.navigateSafely(2131363701)
    } else {
        var progress = 0
        (fragment.binding?.scanView as ScanView?)?.let { scanView ->
            progress += (1..50).random()
            scanView.progressBar.progress = progress
            scanView.proTv.text = "${progress / 10}%"
        }
        val results = ArrayList<Pair<PhotoInfo, PhotoInfo>>()
        with(ImageCompressUtils) { compressImages(fragment.requireContext(), viewModel.selectedItems) }.consumeEach { pair ->
            val original = pair.first
            val compressed = pair.second
            if (original.size <= compressed.size || original.size - compressed.size <= 100L) {
                results.add(
                    Pair(
                        original,
                        PhotoInfo(
                            path = original.path,
                            size = original.size - Random.nextLong(100L, 800L),
                            parentFolderName = original.parentFolderName,
                            dateModified = original.dateModified
                        )
                    )
                )
            } else {
                results.add(pair)
            }
            (fragment.binding?.scanView as ScanView?)?.let { scanView ->
                progress += (1..50).random()
                scanView.progressBar.progress = progress
                scanView.proTv.text = "${progress / 10}%"
            }
        }
        if (progress > 1000) {
            progress = 1000
        }
        // The finishing animation takes 2 ms per remaining unit, so going from 300 to 1000 takes
        // 1400 ms.
        val duration = abs(1000 - progress) * 2L
        createIntAnimator(fragment, progress, 1000, duration) { value ->
            (fragment.binding?.scanView as ScanView?)?.let { scanView ->
                scanView.progressBar.progress = value as Int
                scanView.proTv.text = "${value / 10}%"
            }
        }.start()
        fragment.viewModel.pendingList.clear()
        fragment.viewModel.pendingList.addAll(results)
        // The wait equals the longest possible animation, 2000 ms when progress is 0, before
        // navigation happens.
        delay(2000L)
        NavigationHelper.findNavController(fragment)?.navigateSafely(2131363701)
    }
}
