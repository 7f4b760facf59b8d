package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding of a home chart page (R.layout.js_err_dialog_layout): the line chart (value), the
 * no-data text (lock) and the row under the chart (listeners).
 */
public final class ChartPageBinding implements ViewBinding {

    public final RelativeLayout container;

    public final LineChart value;

    public final TextView lock;

    public final LinearLayout listeners;

    public ChartPageBinding(RelativeLayout container, LineChart value, TextView lock, LinearLayout listeners) {
        this.container = container;
        this.value = value;
        this.lock = lock;
        this.listeners = listeners;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
