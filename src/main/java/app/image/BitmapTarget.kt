/*
 * Adapts Glide's bitmap target callbacks to two abstract hooks that subclasses implement.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide bitmap target that hands the loaded bitmap to [onBitmapLoaded]. */
abstract class BitmapTarget : CustomTarget<Bitmap>() {
    abstract fun onBitmapLoaded(resource: Any?)

    abstract fun onCleared(drawable: Drawable?)

    /**
     * The transition is ignored, and the bitmap is passed on untyped, so implementations cast it
     * back to Bitmap.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onBitmapLoaded(resource)

    override fun onLoadCleared(placeholder: Drawable?) = onCleared(placeholder)
}
