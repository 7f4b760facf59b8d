/*
 * Configures an MPAndroidChart LineChart as a static filled line, with the legend, description,
 * y-axes and grid lines hidden. styleChart builds one LineDataSet from the entries, styles the
 * dataset and a bottom x-axis, then assigns the data and invalidates the chart. The labels are
 * kept on the instance because the axis formatter reads them later, at draw time.
 */
package app.chart

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.alterel.junk.cleaner.dradavo.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

class ChartStyler {
    private var labels: List<String>? = null
    private lateinit var chart: LineChart
    private lateinit var lineData: LineData

    fun styleChart(
        chart: LineChart,
        context: Context,
        values: ArrayList<Entry>,
        labels: List<String>,
        range: TimeRange
    ) {
        // With no entries the chart is left untouched, which also ensures that the icon step below
        // always has a last entry.
        if (values.isEmpty()) {
            return
        }

        val size: Int = values.size

        this.labels = labels
        this.chart = chart

        chart.setScaleEnabled(false)

        val set1 = LineDataSet(values, "DataSet 1")
        set1.mode = LineDataSet.Mode.LINEAR

        lineData = LineData(set1)
        lineData.setDrawValues(false)

        chart.setTouchEnabled(false);
        set1.setDrawCircles(false)
        // Only TODAY puts the circle icon on the last entry, marking the newest point; every other
        // range draws no icons.
        if (range == TimeRange.TODAY) {
            set1.setDrawIcons(true)
            set1.getEntryForIndex(values.size - 1)
                .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_circle_icon));
        } else {
            set1.setDrawIcons(false)
        };

        set1.lineWidth = 0f;

        set1.isHighlightEnabled = true;
        set1.color = context.resources.getColor(R.color.light_blue);

        set1.setDrawFilled(true);
        // On SDK 18 and above the fill uses the gradient drawable; below that it falls back to
        // solid green.
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.graph_gradient)
            set1.fillDrawable = drawable
        } else {
            set1.fillColor = Color.GREEN
        }
        // X-Axis
        val xAxis = chart.xAxis
        xAxis.textSize = 12f
        xAxis.textColor = Color.parseColor("#cc2c4364")
        xAxis.position = XAxis.XAxisPosition.BOTTOM;
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Labels are looked up by the truncated x value, so with the fragment's seven
                // labels an x of 2.0 shows "8:00"; an index outside the list, or a null list,
                // gives an empty label.
                return this@ChartStyler.labels?.getOrNull(value.toInt()) ?: ""
            }
        })
        // The x range ends at 6 whatever the data holds, which is the last index of a seven-label
        // list.
        xAxis.axisMaximum = 6f
        xAxis.axisLineColor = context.resources.getColor(R.color.light_dark_gray);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.enableAxisLineDashedLine(10f, 10f, 0f);
        xAxis.disableGridDashedLine()
        xAxis.disableAxisLineDashedLine()
        xAxis.isEnabled = true
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)

        // Y-Axis

        val yAxis = chart.axisLeft
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)

        chart.axisRight.isEnabled = false
        chart.axisLeft.isEnabled = false

        chart.legend.isEnabled = false

        chart.description = Description().apply { isEnabled = false }

        chart.data = lineData
        chart.invalidate()
    }

}
