/*
 * A LinearLayout that inflates its own chart layout as a child, checks that five child views exist
 * and keeps a LinearChartBinding over them. Callers use the getters to reach the chart and the two
 * size labels. The Wi-Fi getter returns the binding's endLabel, and the mobile getter returns its
 * startLabel.
 */
package com.alterel.junk.cleaner.dradavo.network

import com.facebook.appevents.i_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.R
import com.github.mikephil.charting.charts.ScaleBarChart
import app.ui.binding.LinearChartBinding

class NetworkView: LinearLayout {
    val netBarChart: ScaleBarChart
        get() {
            return this.binding.chart
        }

    val wifiSizeTv: TextView
        get() {
            return this.binding.endLabel
        }

    val mobileDataSizeTv: TextView
        get() {
            return this.binding.startLabel
        }

    /**
     * Assigned only at the end of the constructor, which throws instead if any required view is
     * missing.
     */
    var binding: LinearChartBinding

    /**
     * The constructor takes attributes, so the view can be inflated from XML; the default style is
     * 0.
     */
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs, 0) {
        val inflater = LayoutInflater.from(ctx)
        val layoutId = R.layout.layout_network_view
        // The layout is inflated without attaching and then added explicitly as this view's only
        // child.
        val view = inflater.inflate(layoutId, this, false)
        this.addView(view)

        // All five lookups run before any check, and the first missing id in the check order is
        // reported. The two legend layouts are only checked for presence and are not kept.
        val barChartNet = i_2.g(R.id.chart, view) as ScaleBarChart?
        val bar_net_upload = i_2.g(com.alterel.junk.cleaner.dradavo.R.id.layoutLegendLeft, view) as LinearLayout?
        val bar_net_download = i_2.g(com.alterel.junk.cleaner.dradavo.R.id.layoutLegendRight, view) as LinearLayout?
        val tvWifiSize = i_2.g(com.alterel.junk.cleaner.dradavo.R.id.startLabel, view) as TextView?
        val tvMobileDataSize = i_2.g(com.alterel.junk.cleaner.dradavo.R.id.endLabel, view) as TextView?

        if (barChartNet == null) {
            val missingId: Int = R.id.chart
            val missingIdName: String = view.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(missingIdName))
        } else if (bar_net_upload == null) {
            val errId: Int = com.alterel.junk.cleaner.dradavo.R.id.layoutLegendLeft
            val errName: String = view.getResources().getResourceName(errId)
            throw NullPointerException("Missing required view with ID: ".plus(errName))
        } else if (bar_net_download == null) {
            val errId: Int = com.alterel.junk.cleaner.dradavo.R.id.layoutLegendRight
            val errName: String = view.getResources().getResourceName(errId)
            throw NullPointerException("Missing required view with ID: ".plus(errName))
        } else if (tvWifiSize == null) {
            val errId: Int = com.alterel.junk.cleaner.dradavo.R.id.startLabel
            val errName: String = view.getResources().getResourceName(errId)
            throw NullPointerException("Missing required view with ID: ".plus(errName))
        } else if (tvMobileDataSize == null) {
            val errId: Int = com.alterel.junk.cleaner.dradavo.R.id.endLabel
            val errName: String = view.getResources().getResourceName(errId)
            throw NullPointerException("Missing required view with ID: ".plus(errName))
        }
        // The inflated root is cast to LinearLayout, so the layout's root must be one or this
        // throws.
        this.binding = LinearChartBinding(view as LinearLayout, barChartNet, tvWifiSize, tvMobileDataSize)
    }
}
