/*
 * Holds the views of a chart page: a RelativeLayout root with a LineChart, a label and a
 * LinearLayout. inflate() builds it from a layout, checks that all three child ids are present,
 * and only then calls the private constructor; getRoot() returns the RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.github.mikephil.charting.charts.LineChart;

/** Binding of UsageFragment's chart page, the same layout as the other home chart pages. */
public final class FragmentUsageBinding implements ViewBinding {

    public final RelativeLayout root;

    public final LineChart chart;

    public final TextView label;

    public final LinearLayout layout;

    private FragmentUsageBinding(RelativeLayout root, LineChart chart, TextView label, LinearLayout layout) {
        this.root = root;
        this.chart = chart;
        this.label = label;
        this.layout = layout;
    }

    public static FragmentUsageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.js_err_dialog_layout, parent, attachToParent);
        // The loop only fails early with a clear message; the same three lookups run again below
        // to fill the constructor.
        int[] ids = {R.id.rkcxerrx, R.id.rkctmiin, R.id.rkclxnkj};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                // getResourceName turns the numeric id into its package:type/name form, so the
                // message names the missing view.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // The root must be a RelativeLayout or the cast throws ClassCastException; with
        // attachToParent true and a parent given, the inflater returns parent, so the lookups and
        // cast then act on it.
        return new FragmentUsageBinding((RelativeLayout) root, root.findViewById(R.id.rkcxerrx), root.findViewById(R.id.rkctmiin),
                root.findViewById(R.id.rkclxnkj));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
