/*
 * Plots a right-to-left line chart of up to 60 integer samples from `eleQueue` over a dashed grid.
 * The Y labels come from `perStrIntY` and the X labels run from 0s to 60s. onLayout computes every
 * size and the gradient, and onDraw reads them, so drawing before the first layout would hit the
 * uninitialised `linearGradient`. Callers fill `eleQueue` and set `maxValue`, `currentValue` and
 * `positiveFlag`; this class never adds samples or invalidates itself. onDraw first finds the
 * grid's bottom row and a zero baseline. It then joins consecutive samples and fills the area
 * between each segment and the baseline.
 */
package com.alterel.junk.cleaner.dradavo.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.util.dpToPx
import com.alterel.junk.cleaner.dradavo.R
import java.util.concurrent.ArrayBlockingQueue
import kotlin.math.abs

class ElectricCurrentRunningView : View {
    private var viewHeight = 0f
    private var contentRight = 0f
    /**
     * Set to 60 in the constructor, matching the queue bound. It divides the plot width into
     * `stepX`.
     */
    val capacity: Int

    private val axisPaint = Paint()
    private val textPaint = Paint()
    private val linePaint = Paint()
    private val fillPaint = Paint()
    private lateinit var linearGradient: LinearGradient

    private val unitPx = context.dpToPx(1f)

    private var labelWidth = 0f
    private var labelOffset = 0f
    private var stepX = 0f
    private var zeroY = 0f
    private var zeroRowY = 0f
    private var rowHeight = 0f
    private var columnWidth = 0f

    //额定
    var maxValue = 300
    private var scaleMax = 0f
    var currentValue = 0
    var positiveFlag = 0
    private val path = Path()
    /**
     * Capacity is fixed at 60, so add() on a full queue throws and offer() returns false. Callers
     * must remove old samples first.
     */
    val eleQueue = ArrayBlockingQueue<Int>(60)
    /**
     * An entry of -1 marks the unlabelled bottom row that becomes `zeroRowY`. The draw loop reads
     * indexes 0 to 6, so the array needs at least seven entries.
     */
    var perStrIntY = arrayOf(150, 120, 90, 60, 30, 0, -1)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val valueDim = resources.getDimension(R.dimen.textSize_10sp)
        capacity = 60
        axisPaint.apply {
            color = Color.parseColor("#1A2C4364")
            strokeWidth = unitPx
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
        textPaint.apply {
            color = Color.parseColor("#662C4364")
            typeface = Typeface.DEFAULT_BOLD
            textSize = valueDim
        }
        linePaint.apply {
            color = Color.parseColor("#FF58A700")
            strokeWidth = unitPx
            strokeCap = Paint.Cap.BUTT
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val dashPathEffect = DashPathEffect(floatArrayOf(columnWidth / 8, columnWidth / 8), 0f)
        axisPaint.pathEffect = dashPathEffect

        //绘制Y轴与横轴虚线
        zeroRowY = 0f
        for (index in 0 until 7) {
            val s = perStrIntY[index]
            // For example, with rowHeight 40 and unitPx 3, label 150 sits at y 20. The -1 row at
            // index 6 sits at 6·40+6·3 = 258, without the half-row offset.
            val baseY = if (s == -1){
                index * rowHeight + index * unitPx
            }else{
                rowHeight / 2 + (index * rowHeight + index * unitPx)
            }
            if (s != -1) {
                canvas.drawText(s.toString(), contentRight - labelOffset + 10, baseY, textPaint)
            } else {
                zeroRowY = baseY
            }
            canvas.drawLine(
                context.dpToPx(10f), baseY,
                contentRight - labelOffset, baseY, axisPaint
            )
        }

        //绘制X轴与纵轴虚线
        arrayOf("0s", "10s", "20s", "30s", "40s", "50s", "60s").forEachIndexed { index, s ->
            val baseX = contentRight - (labelOffset + columnWidth * index)
            canvas.drawText(s, baseX, zeroRowY + labelWidth, textPaint)
            val toY = zeroRowY
            canvas.drawLine(baseX, 0f, baseX, toY, axisPaint)
        }

        var minY = 0f
        var minX = 0f
        // Adds ten percent headroom using integer division, so a maxValue of 300 gives 330.
        scaleMax = (maxValue + maxValue / 10).toFloat()
        //绘制零基线
        zeroY = if (currentValue > 0){
            zeroRowY - rowHeight / 2
        }else{
             zeroRowY - (zeroRowY - rowHeight / 2).times((abs(currentValue) / (scaleMax))) - rowHeight / 2
        }
        //累计充电电流要绘制0基线
        if (currentValue < 0 && positiveFlag > 0 && !perStrIntY.contains(0)) {
            canvas.drawText(
                "0",
                contentRight - labelOffset + 10,
                zeroY,
                textPaint
            )
            canvas.drawLine(labelOffset, zeroY,
                contentRight - labelOffset, zeroY, axisPaint)
        }

        eleQueue.apply {
            var rightSize = size
            // When `currentValue` is negative, its magnitude is added to positive samples, pushing
            // them higher to match the raised baseline.
            var tempValue = if (currentValue > 0) 0 else currentValue
            var batPercent: Float
            forEach { batVolt ->
                rightSize--
                var pointX = contentRight - labelOffset - stepX * rightSize
                // Older samples that would fall left of the view are pinned to x 0.
                if (pointX < 0) pointX = 0f
                val pointY: Float
                if (batVolt > 0) {
                    // For example, a sample of 165 with tempValue 0, scaleMax 330 and a plot
                    // height of 238 lands at (1 − 0.5)·238 = 119.
                    batPercent = 1 - (batVolt.toFloat() + abs(tempValue)) / scaleMax
                    pointY = batPercent * (zeroRowY - rowHeight / 2)
                }else if (batVolt == 0) {
                    // A zero sample is drawn exactly on the baseline.
                    batPercent = zeroY
                    pointY = batPercent
                }else{
                    batPercent = (abs(tempValue) - abs(batVolt)) / scaleMax
                    pointY = zeroRowY - rowHeight / 2 - (zeroRowY - rowHeight / 2) * batPercent
                }
                //小于零基线和0基线要绘制渐变
                if (minX != 0f) {
                    canvas.drawLine(minX, minY, pointX, pointY, linePaint)
                    fillPaint.shader = linearGradient
                    path.apply {
                        moveTo(minX, minY)
                        lineTo(pointX, pointY)
                        lineTo(pointX, zeroY)
                        lineTo(minX, zeroY)
                        close()
                    }
                    canvas.drawPath(path, fillPaint)
                    // The single Path is reused for every segment, so it must be cleared after
                    // each fill.
                    path.reset()
                }
                minY = pointY
                minX = pointX
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewHeight = (bottom - top).toFloat()
        contentRight = (right - left).toFloat() - context.dpToPx(10f)
        // The gradient spans twice the view height, so the view only ever shows its upper half.
        linearGradient = LinearGradient(
            0f, 0f, 0f, viewHeight * 2,
            Color.parseColor("#1F58A700"), Color.parseColor("#0001DC84"),
            Shader.TileMode.CLAMP
        )
        labelWidth = textPaint.measureText("150")
        labelOffset = labelWidth + context.dpToPx(2f) + context.dpToPx(5f)
        // The horizontal step between samples is the plot width divided by `capacity`.
        stepX = (contentRight - labelOffset) / capacity
        rowHeight = (viewHeight - 7 * unitPx) / 7
        columnWidth = (contentRight - labelOffset - 7 * unitPx) / 6
    }
}
