package app.media2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import kotlin.math.cos
import kotlin.math.sqrt

/** The similar-photo hash (moved here from MediaHelper, whose other case is the speed test). */
class PerceptualHash {
    private var target: Any? = null

    // DCT normalisation factors for a 32x32 block
    fun initDctCoefficients() { target = DoubleArray(32); (target as DoubleArray)[0] = 1 / sqrt(2.0); for (i in 1 until 32) { (target as DoubleArray)[i] = 1.0 } }
    // 64-bit perceptual hash built from the low-frequency 8x8 corner of the grayscale image's DCT
    fun computePerceptualHash(bitmap: Bitmap?): Long { initDctCoefficients(); if (bitmap != null) {
        val cm = ColorMatrix(); cm.setSaturation(0.0f); val f = ColorMatrixColorFilter(cm)
        // The copy must be mutable for Canvas to draw into it; the bitmap is then redrawn onto
        // itself through the gray filter.
        val gb = bitmap.copy(Bitmap.Config.ARGB_8888, true); val p = Paint(); p.colorFilter = f
        Canvas(gb).drawBitmap(gb, 0.0f, 0.0f, p); val m = Array(32) { DoubleArray(32) }
        // The bitmap must be at most 32x32, or indexing m goes out of range; a smaller bitmap
        // leaves the remaining cells at zero. Only the low byte (blue) is read, which the
        // zero-saturation filter has made match the gray level.
        for (i in 0 until gb.width) { for (j in 0 until gb.height) { val x: Int = gb.getPixel(i, j) and 0x00FF; m[i][j] = x.toDouble() } }
        val value = Array(32) { DoubleArray(32) }
        // This is a full 32x32 DCT: 32^4, about 1.05 million, cosine products on the calling
        // thread.
        for (i in 0..31) { for (j in 0..31) { var s = 0.0; for (k in 0..31) { for (l in 0..31) { s += cos(((2 * k + 1) / (2.0 * 32)) * i * Math.PI) * cos(((2 * l + 1) / (2.0 * 32)) * j * Math.PI) * m[k][l] } }
            // The DC row and column use 1/sqrt(2), so value[0][0] is scaled by 0.5/4 = 0.125 and
            // other cells by 0.25.
            value[i][j] = (target as DoubleArray)[i] * (target as DoubleArray)[j] / 4.0 * s } }
        var sum = 0.0
        for (i in 0..7) { for (j in 0..7) { sum += value[i][j] } }
        // The mean leaves out the DC term, which would otherwise dominate: 64 cells minus 1 gives
        // 63.
        var avg = (sum - value[0][0]) / 63; var hl = 0L
        // Row 0 and column 0 are skipped, so only 7x7 = 49 bits are shifted in and the top 15 bits
        // of the result are always zero.
        for (i in 0..7) { for (j in 0..7) { if (i == 0 || j == 0) continue; hl = hl shl 1; if (value[i][j] > avg) { hl++ } } }; return hl
    }; return 0 }
}
