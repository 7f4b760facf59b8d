/*
 * Returns a raw resource's size as the stream's available() byte count, closing the stream
 * afterwards.
 */
package app.compress

import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPreviewFragment

suspend fun previewRawResourceSize(fragment: ImageCompressionPreviewFragment, resourceId: Int): Long {
  return fragment.resources.openRawResource(resourceId).use { inputStream ->
    inputStream.available().toLong()
  }
}
