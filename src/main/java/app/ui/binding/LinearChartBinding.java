/*
 * Bundles a LinearLayout root with a ScaleBarChart and the labels at its start and end, with every
 * view supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.ScaleBarChart;

import androidx.viewbinding.ViewBinding;

public final class LinearChartBinding implements ViewBinding {

    public final LinearLayout root;

    public final ScaleBarChart chart;

    public final TextView endLabel;

    public final TextView startLabel;

    /**
     * The first TextView becomes startLabel and the second becomes endLabel, the reverse of the
     * field declaration order.
     */
    public LinearChartBinding(LinearLayout linearLayout, ScaleBarChart scaleBarChart, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.chart = scaleBarChart;
        this.startLabel = textView;
        this.endLabel = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
