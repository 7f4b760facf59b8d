/*
 * Draws a popup marker over a highlighted point of a LineChart, with a fixed text and an arrow
 * image. refreshContent binds the views and text before each display. draw then places the marker
 * above the point, flipping it to the left when it would run past the chart's right edge.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.TextView
import app.util.dpToPx
import com.alterel.junk.cleaner.dradavo.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class MarkerPopupView(var mContext: Context?, private val mChart: LineChart, val showText: String) :
    MarkerView(mContext, R.layout.marker_popup_view_layout) {
    private var valueText: TextView? = null
    private var arrowImage: ImageView? = null

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        var offset = MPPointF()
        val markerWidth = width.toFloat()

        // Flip the marker to the left of the point if it would go past the chart's right edge
        if (mChart.width < markerWidth + posX) {
            arrowImage?.setImageResource(R.drawable.ic_marker_headleft)
            // On the flipped side the marker shifts left by its width minus 12 dp; for example, a
            // 100 px marker at 2x density moves by 24 - 100 = -76 px.
            offset.x = mContext!!.dpToPx(12f) - width
        } else {
            arrowImage?.setImageResource(R.drawable.ic_marker_headright)
            offset.x = -mContext!!.dpToPx(12f)
        }
        offset.y = -mContext!!.dpToPx(28f)

        // Translate to the specified position
        val save = canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        // The one-argument View draw renders the layout at the translated origin, and
        // restoreToCount undoes the translation for later chart drawing.
        draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun getOffset(): MPPointF {
        return MPPointF((width / 8).toFloat(), (-height).toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        valueText = findViewById(R.id.valueText)
        arrowImage = findViewById(R.id.arrowImage)
        // The text comes from the constructor, not from the entry, so every highlighted point
        // shows the same percent.
        valueText?.text = "$showText%";
        super.refreshContent(e, highlight)
    }
}
