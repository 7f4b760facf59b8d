/*
 * Glide transformation with a fixed corner radius, so every instance counts as the same one:
 * equals, hashCode and the disk-cache key all come from the constant ID. The outWidth and
 * outHeight Glide asks for are ignored, so the bitmap keeps its own size.
 */
package util

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the corners of an app icon by [RADIUS] pixels (SwitchedLambda kind 16's icon requests). */
class IconTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, RADIUS)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is IconTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        const val RADIUS = 12
        private const val ID = "util.IconTransformation"
    }
}
