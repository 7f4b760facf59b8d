package compress

import android.graphics.Bitmap
import app.ui.binding.ComparePreviewBinding

/** Puts a loaded bitmap into the preview: index 0 and 2 the original side, 1 and 3 the compressed side. */
class PreviewCallback(private val binding: ComparePreviewBinding, private val index: Int) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        when (index) {
            0, 2 -> binding.firstImage.setImageBitmap(bitmap)
            else -> binding.secondImage.setImageBitmap(bitmap)
        }
    }
}
