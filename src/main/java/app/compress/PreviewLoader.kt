/*
 * Fills a before/after comparison view with two bundled raw images. It reads their byte sizes on
 * the IO dispatcher, shows the formatted sizes, loads each image through the fragment's Glide
 * request manager, attaches touch listeners and hides both placeholders. It touches views after
 * each withContext, so the calling coroutine must run on the main thread.
 */
package app.compress

import androidx.core.view.isVisible
import app.ui.binding.ComparePreviewBinding
import app.util.AppUtils
import compress.PreviewCallback
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreviewLoader(
    private val fragment: ImageCompressionPreviewFragment,
    private val binding: ComparePreviewBinding,
) {
    suspend fun load() {
        // The two size reads run one after the other, not in parallel.
        val sizeBefore = withContext(Dispatchers.IO) {
            previewRawResourceSize(fragment, R.raw.image_before)
        }
        val sizeAfter = withContext(Dispatchers.IO) {
            previewRawResourceSize(fragment, R.raw.image_after)
        }

        binding.firstSizeText.text = fragment.getString(
            R.string.image_hint_before,
            AppUtils.formatSize(sizeBefore).toString(),
        )

        // Glide's into() returns at once, so the placeholders below are hidden without waiting for
        // either image to arrive.
        fragment.requestManager.value
            .asBitmap()
            .load(R.raw.image_before)
            .into(
                ScaledBitmapTarget(1, PreviewCallback(binding, 2))
            )

        binding.secondSizeText.text = fragment.getString(
            R.string.image_hint_after,
            AppUtils.formatSize(sizeAfter).toString(),
        )

        fragment.requestManager.value
            .asBitmap()
            .load(R.raw.image_after)
            .into(
                ScaledBitmapTarget(1, PreviewCallback(binding, 3))
            )


        binding.firstImage.setOnTouchImageViewListener(
            ZoomSyncCallback2(binding, 2)
        )

        binding.secondImage.setOnTouchImageViewListener(
            ZoomSyncCallback2(binding, 3)
        )

        binding.firstPlaceholder.isVisible = false
        binding.secondPlaceholder.isVisible = false
    }
}
