// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not on Maven Central): only what the app calls, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.List;

/** A plain View that draws its data sets as simple shapes scaled to its size. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private T data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean touchEnabled = true, scaleEnabled = true, doubleTapToZoomEnabled = true;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; invalidate(); }
    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    /**
     * These three flags are only stored here and no touch handling reads them, whereas in
     * MPAndroidChart they switch gestures on and off.
     */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }

    /** No animation: the data is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlight = new Highlight(x, dataSetIndex);
        invalidate();
    }

    /** The entries of each data set, in order. */
    protected abstract List<? extends List<? extends Entry>> series();

    /**
     * The range always starts at 0, reaches at least 1 and ignores any axis minimum the app sets,
     * while MPAndroidChart fits the axes to the data's minimum and maximum unless limits are set.
     */
    protected float maxX() {
        if (!Float.isNaN(xAxis.getAxisMaximum())) return xAxis.getAxisMaximum();
        float max = 1f;
        for (List<? extends Entry> s : series()) for (Entry e : s) max = Math.max(max, e.getX());
        return max;
    }

    protected float maxY() {
        if (!Float.isNaN(axisLeft.getAxisMaximum())) return axisLeft.getAxisMaximum();
        float max = 1f;
        for (List<? extends Entry> s : series()) for (Entry e : s) max = Math.max(max, e.getY());
        return max;
    }

    protected float px(float x) {
        return getPaddingLeft() + x / maxX() * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    protected float py(float y) {
        return getHeight() - getPaddingBottom() - y / maxY() * (getHeight() - getPaddingTop() - getPaddingBottom());
    }

    /** Draws the marker at the highlighted entry, if both are set. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Only the marker is drawn here: no axes, grid lines, labels, legend or description, all
        // of which MPAndroidChart draws.
        super.onDraw(canvas);
        if (data == null || marker == null || highlight == null) return;
        List<? extends List<? extends Entry>> all = series();
        if (highlight.getDataSetIndex() >= all.size()) return;
        for (Entry e : all.get(highlight.getDataSetIndex())) {
            if (e.getX() == highlight.getX()) {
                marker.refreshContent(e, highlight);
                marker.draw(canvas, px(e.getX()), py(e.getY()));
                return;
            }
        }
    }
}
