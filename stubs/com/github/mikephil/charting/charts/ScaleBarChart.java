// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not on Maven Central): only what the app calls, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

/** A bar chart: the data sets' bars stand side by side at each x. */
public class ScaleBarChart extends Chart<BarData> {
    public ScaleBarChart(Context context) {
        super(context);
    }

    public ScaleBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<List<BarEntry>> series() {
        List<List<BarEntry>> all = new ArrayList<>();
        if (getData() != null) for (IBarDataSet set : getData().getDataSets()) all.add(set.getEntries());
        return all;
    }

    @Override
    protected float maxX() {
        return super.maxX() + 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BarData data = getData();
        if (data != null) {
            List<IBarDataSet> sets = data.getDataSets();
            float slot = px(1f) - px(0f);
            paint.setStyle(Paint.Style.FILL);
            for (int s = 0; s < sets.size(); s++) {
                List<BarEntry> entries = sets.get(s).getEntries();
                for (int i = 0; i < entries.size(); i++) {
                    BarEntry e = entries.get(i);
                    float left = px(e.getX() + 0.5f) + (s - sets.size() / 2f) * data.getBarWidth() * slot;
                    paint.setColor(sets.get(s).getColor(i));
                    canvas.drawRect(left, py(e.getY()), left + data.getBarWidth() * slot, py(0), paint);
                }
            }
        }
        super.onDraw(canvas);
    }
}
