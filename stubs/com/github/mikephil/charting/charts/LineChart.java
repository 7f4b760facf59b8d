// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not on Maven Central): only what the app calls, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<List<Entry>> series() {
        List<List<Entry>> all = new ArrayList<>();
        if (getData() != null) for (LineDataSet set : getData().getDataSets()) all.add(set.getEntries());
        return all;
    }

    /** Each set as a polyline, filled below in its colour when asked. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getData() != null) {
            for (LineDataSet set : getData().getDataSets()) {
                if (set.getEntryCount() == 0) continue;
                // Every set is drawn as straight segments whatever its mode, with no circles at
                // the entries.
                Path line = new Path();
                for (Entry e : set.getEntries()) {
                    if (line.isEmpty()) line.moveTo(px(e.getX()), py(e.getY()));
                    else line.lineTo(px(e.getX()), py(e.getY()));
                }
                // The fill takes the line colour at alpha 60 and ignores the set's fill colour and
                // fill drawable, both of which MPAndroidChart uses.
                if (set.isDrawFilledEnabled()) {
                    Path fill = new Path(line);
                    fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), py(0));
                    fill.lineTo(px(set.getEntryForIndex(0).getX()), py(0));
                    fill.close();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    paint.setAlpha(60);
                    canvas.drawPath(fill, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                paint.setStrokeWidth(Math.max(1f, set.getLineWidth()) * getResources().getDisplayMetrics().density);
                canvas.drawPath(line, paint);
            }
        }
        super.onDraw(canvas);
    }
}
