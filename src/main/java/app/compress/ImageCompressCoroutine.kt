/*
 * Turns each picked photo into a JPEG copy in the cache and streams source/copy pairs into the
 * producer channel. For every image it reserves a file, decodes the source through Glide,
 * re-encodes it and sends a pair only when the written file is non-empty. Any exception skips that
 * image and the loop moves on.
 */
package app.compress

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.channels.ProducerScope
import photo.picker.ImageBucket
import photo.picker.PhotoInfo
import java.io.File
import java.util.concurrent.TimeUnit

internal class ImageCompressCoroutine(
    private val appContext: Context,
    private val images: List<PhotoInfo>,
) {
    suspend fun ProducerScope<Pair<PhotoInfo, PhotoInfo>>.run() {
        val glide = Glide.with(appContext)

        for (source in images) {
            try {
                val compressFile = ImageCompressUtils.createCompressFile(
                    appContext,
                    File(source.path).nameWithoutExtension,
                )

                if (compressFile.exists() && compressFile.isFile) {
                    // This is a blocking get with a 5000 ms limit. A slow decode throws a timeout,
                    // which is caught below, so that image is dropped. Because it blocks the
                    // thread, compressImages runs this on the IO dispatcher.
                    val bitmap = glide.asBitmap()
                        .load(source.path)
                        .submit()
                        .get(5000, TimeUnit.MILLISECONDS)

                    ImageCompressUtils.saveBitmap(bitmap, compressFile)

                    // A zero length means nothing was written, so no pair is sent.
                    if (compressFile.length() > 0L) {
                        val bucket = ImageBucket(
                            length = compressFile.length(),
                            id = compressFile.absolutePath,
                        ).apply {
                            isChecked = true
                        }

                        // The bucket is sent as the second PhotoInfo, already marked checked.
                        send(Pair(source, bucket))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
