/*
 * Glide transformation that center-crops an image, then redraws it into a bitmap with rounded
 * corners and, when a border color is set, a thin stroked outline. Radius, border width and color
 * live in the companion object, and every constructor call resets them, so all instances share the
 * most recently set values.
 */
package app.util

import com.facebook.appevents.AppEventsSettings
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import java.security.MessageDigest

class RoundedCornersTransform : CenterCrop() {
    companion object {
        var borderWidth = 0f
        var radius = 0f
        var borderColor = ""
    }

    init {
        radius = 12 * Resources.getSystem().displayMetrics.density
        borderColor = "#0A000000"
        borderWidth = AppEventsSettings.appContext.resources.getDimension(R.dimen._1sdh)

    }


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = super.transform(pool, toTransform, outWidth, outHeight)
        // Reuses a pooled ARGB_8888 bitmap of the cropped size when the pool has one, and
        // otherwise allocates a new one.
        val bitmap = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.shader =
            BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        if (!TextUtils.isEmpty(borderColor)) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.color = Color.parseColor(borderColor)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = borderWidth

            val width = source.width.toFloat()
            val height = source.height.toFloat()
            // The stroke is centered on the path, so insetting by half its width keeps the whole
            // border inside the bitmap; a 2px border gives a 1px inset.
            val borderOffset = borderWidth / 2

            val path = Path()
            val corners = FloatArray(8)

            // Each of the four low bits turns on one corner, and with 0x0F every bit is set, so
            // all eight entries become radius. The first pass (i = 3) reads bit 0 and fills
            // entries 6 and 7, which addRoundRect uses for the bottom-left corner.
            var cornersFlags = 0x0F
            for (i in 3 downTo 0) {
                val flag = cornersFlags and 0x01
                corners[2 * i + 1] = (if (flag > 0) radius else 0.toFloat())
                corners[2 * i] = (if (flag > 0) radius else 0.toFloat())
                cornersFlags = cornersFlags shr 1
            }

            path.addRoundRect(
                RectF(
                    borderOffset,
                    borderOffset,
                    width - borderOffset,
                    height - borderOffset
                ), corners,
                Path.Direction.CW
            )
            // The image fill is drawn first so that the border stroke lands on top of it.
            canvas.drawPath(path, paint)
            canvas.drawPath(path, borderPaint)

        } else {
            canvas.drawRoundRect(
                RectF(
                    0.toFloat(), 0.toFloat(),
                    source.width.toFloat(), source.height.toFloat()
                ),
                radius, radius, paint
            )
        }
        return bitmap
    }


}
