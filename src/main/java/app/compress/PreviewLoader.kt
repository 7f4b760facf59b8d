package app.compress

import androidx.core.view.isVisible
import app.ads.GroupItemBinding
import app.util.formatSize
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreviewLoader(
    private val fragment: ImageCompressionPreviewFragment,
    private val binding: GroupItemBinding,
) {
    /**
     * Both sizes are read one after the other on the IO dispatcher. Views are touched only after
     * both reads return to the calling context.
     */
    suspend fun load() {
        val sizeBefore = withContext(Dispatchers.IO) {
            PreviewRawResourceSizeTask(fragment, R.raw.image_before).load()
        }
        val sizeAfter = withContext(Dispatchers.IO) {
            PreviewRawResourceSizeTask(fragment, R.raw.image_after).load()
        }

        binding.beforeSizeText.text = fragment.getString(
            R.string.image_hint_before,
            formatSize(sizeBefore),
        )

        // Type 2 marks the before image and type 3 the after image, matching the ZoomSyncCallback2
        // types set below.
        fragment.requestManager.value
            .asBitmap()
            .load(R.raw.image_before)
            .into(
                BitmapCallbackTarget(1, PreviewCallback(binding, 2))
            )

        binding.afterSizeText.text = fragment.getString(
            R.string.image_hint_after,
            formatSize(sizeAfter),
        )

        fragment.requestManager.value
            .asBitmap()
            .load(R.raw.image_after)
            .into(
                BitmapCallbackTarget(1, PreviewCallback(binding, 3))
            )


        // Each image gets a zoom callback with its own type, so the before and after views can be
        // told apart.
        binding.beforeImage.setOnTouchImageViewListener(
            ZoomSyncCallback2(binding, 2)
        )

        binding.afterImage.setOnTouchImageViewListener(
            ZoomSyncCallback2(binding, 3)
        )

        // Placeholders are hidden once setup is done, even if the bitmap loads are still running.
        binding.beforePlaceholder.isVisible = false
        binding.afterPlaceholder.isVisible = false
    }
}
