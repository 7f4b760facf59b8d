/*
 * A callback for the scan screen whose behaviour is fixed by type. Type 0 reads the argument as a
 * progress value; any other type reads it as the list of found photos. View updates stop when the
 * fragment's binding is null.
 */
package app.compress

import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import photo.picker.PhotoInfo

internal class ScanCallback(
    private val fragment: ImageCompressionScanFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val progress = (p1 as Number).toInt()

                val binding = fragment.binding ?: return

                binding.scanner.apply {
                    progressBar.progress = progress
                    // Progress runs 0 to 1000, so dividing by 10 gives a percent; 537 shows "53%".
                    proTv.text = "${progress / 10}%"
                }
            }

            else -> {
                val items = p1 as List<PhotoInfo>

                if (items.isNotEmpty()) {
                    val binding = fragment.binding ?: return
                    // Spread the path updates over the 4 second scan
                    val itemDelay =
                        4000L / items.size
                    // A non-empty list clears loaded before showing paths, while an empty list
                    // marks it loaded at once.
                    fragment.loaded = false
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        ScanItemsCoroutine(items, binding, itemDelay).run()
                    }
                } else {
                    fragment.loaded = true
                }
            }
        }
    }
}
