/*
 * Draws a static dashed grid with Y labels 150 to 0 and X labels 0s to 60s. The geometry formulas
 * are the same as in ElectricCurrentRunningView. onLayout only stores the bounds, and onDraw
 * recomputes all sizes from their differences on every frame.
 */
package com.alterel.junk.cleaner.dradavo.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.util.dpToPx
import com.alterel.junk.cleaner.dradavo.R

class TempBgView: View {

    private val gridPaint = Paint()
    private val textPaint = Paint()
    private val unitPx = context.dpToPx(1f)
    /**
     * These hold the bounds passed to onLayout. Only bottom−top and right−left are used, so the
     * parent offset has no effect.
     */
    private var top = 0f
    private var bottom = 0f
    private var left = 0f
    private var right = 0f

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val textSize = resources.getDimension(R.dimen.textSize_10sp)
        gridPaint.apply {
            color = Color.parseColor("#1A2C4364")
            strokeWidth = unitPx
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
        textPaint.apply {
            color = Color.parseColor("#662C4364")
            typeface = Typeface.DEFAULT_BOLD
            setTextSize(textSize)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewHeight = bottom - top
        val viewWidth = right - left

        val contentRight = viewWidth - context.dpToPx(10f)
        val labelWidth = textPaint.measureText("150")
        val labelOffset = labelWidth + context.dpToPx(2f) + context.dpToPx(5f)
        // The height is split into seven rows, each separated by one unitPx.
        val rowHeight = (viewHeight - 7 * unitPx) / 7
        val columnWidth = (contentRight - labelOffset - 7 * unitPx) / 6

        val dashPathEffect = DashPathEffect(floatArrayOf(columnWidth / 8, columnWidth / 8), 0f)
        gridPaint.pathEffect = dashPathEffect

        //绘制Y轴与横轴虚线
        var baseY = 0f
        arrayOf(150, 120, 90, 60, 30, 0, -1).forEachIndexed { index, i ->
            baseY = if (i == -1){
                // The -1 row has no half-row offset and no label, but it still gets a horizontal
                // line.
                index * rowHeight + index * unitPx
            }else{
                rowHeight / 2 + (index * rowHeight + index * unitPx)
            }
            if (i != -1) {
                canvas.drawText(
                    i.toString(),
                    contentRight - labelOffset + 10,
                    baseY,
                    textPaint
                )
            }

            canvas.drawLine(
                context.dpToPx(10f), baseY,
                contentRight - labelOffset, baseY, gridPaint
            )
        }

        //绘制X轴与纵轴虚线
        arrayOf("0s", "10s", "20s", "30s", "40s", "50s", "60s").forEachIndexed { index, s ->
            val baseX = contentRight - (labelOffset + columnWidth * index)
            // X labels are drawn one label-width below the bottom row.
            canvas.drawText(s, baseX, baseY + labelWidth, textPaint)
            canvas.drawLine(baseX, 0f, baseX, baseY, gridPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        this.top = top.toFloat()
        this.bottom = bottom.toFloat()
        this.left = left.toFloat()
        this.right = right.toFloat()
    }
}
