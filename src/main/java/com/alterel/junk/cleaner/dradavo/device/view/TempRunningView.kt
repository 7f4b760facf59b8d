/*
 * Draws one horizontal level line for `currentValue`, scaled against `mMax`, with a
 * gradient-filled rectangle from that line down to the bottom grid row. Row sizes use the same
 * seven-row layout as the grid views. onLayout sets `stepHeight` and the gradient, and onDraw
 * needs both.
 */
package com.alterel.junk.cleaner.dradavo.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.util.dpToPx
import com.alterel.junk.cleaner.dradavo.R

class TempRunningView : View {

    private var viewHeight = 0f
    private var contentWidth = 0f
    var mMax = 170
    var currentValue = 50f
    private lateinit var linearGradient: LinearGradient
    private val linePaint = Paint()
    private val textPaint = TextPaint()
    private var stepHeight = 0f
    private val unitPx = context.dpToPx(1f)

    constructor(context: Context, attr: AttributeSet?) : super(
        context, attr
    ) {
        linePaint.apply {
            color = Color.parseColor("#FF58A700")
            strokeWidth = unitPx
            strokeCap = Paint.Cap.BUTT
            isAntiAlias = false
        }
        textPaint.apply {
            color = Color.parseColor("#FF01DC84")
            typeface = Typeface.DEFAULT_BOLD
            textSize = resources.getDimension(R.dimen.textSize_10sp)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val labelWidth = textPaint.measureText("150")
        val labelOffset = labelWidth + context.dpToPx(2f) + context.dpToPx(5f)
        // This matches the position of the unlabelled bottom row in the seven-row grid.
        val baseY = 6 * stepHeight + 6 * unitPx
        // A single paint serves both the line and the rectangle. The shader is cleared and the
        // colour restored because the previous frame left the gradient shader set.
        linePaint.apply {
            shader = null
            color = Color.parseColor("#FF58A700")
        }
        val listStartY = (baseY - stepHeight / 2)
        val baseScale = currentValue / 30 + 1
        // With stepHeight 40 and unitPx 3, listStartY is 238. For currentValue 50 and mMax 170,
        // baseScale is 2.667, so startY = 238·(1 − 0.294) − 8.0 ≈ 160. A value above `mMax` gives
        // a negative startY, above the view.
        val startY = listStartY * (1 - (currentValue / mMax)) - (baseScale * unitPx)
        canvas.drawLine(0f, startY, contentWidth - labelOffset, startY, linePaint)
        val rect = RectF(0f, startY, contentWidth - labelOffset, baseY)
        linePaint.shader = linearGradient
        canvas.drawRect(rect, linePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewHeight = (bottom - top).toFloat()
        contentWidth = (right - left).toFloat() - context.dpToPx(10f)
        // The gradient spans four times the view height, so only its top quarter is visible.
        linearGradient = LinearGradient(
            0f, 0f, 0f, viewHeight * 4,
            Color.parseColor("#1F58A700"), Color.parseColor("#0001DC84"),
            Shader.TileMode.CLAMP
        )
        // Seven equal rows, with seven unitPx gaps taken out first.
        stepHeight = (viewHeight - 7 * unitPx) / 7
    }
}
