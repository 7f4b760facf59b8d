/*
 * Reads the byte sizes of two raw sample images on the IO dispatcher, then writes them into the
 * guide binding as formatted before and after labels.
 */
package app.compress

import android.widget.TextView
import app.ui.binding.CompressGuideBinding
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionGuideFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateSizeLabels(fragment: ImageCompressionGuideFragment, binding: CompressGuideBinding) {
  val srcSize =
      withContext(Dispatchers.IO) {
        fragment.resources
            .openRawResource(R.raw.img_shrink_raw_1)
            .use { stream -> stream.available().toLong() }
      }
  // The two reads run one after the other, and the labels are set only after both finish, back on
  // the caller's dispatcher.
  val dstSize =
      withContext(Dispatchers.IO) {
        fragment.resources
            .openRawResource(R.raw.img_shrunk_raw_1)
            .use { stream -> stream.available().toLong() }
      }
  (binding.label as TextView).text =
      fragment.getString(R.string.shrink_before_span, AppUtils.formatSize(srcSize).toString())
  (binding.enabled as TextView).text =
      fragment.getString(R.string.shrink_after_span, AppUtils.formatSize(dstSize).toString())
}
