// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not on Maven Central): only what the app calls, drawn plainly.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private Float axisMinimum, axisMaximum;
    private int axisLineColor = Color.GRAY;
    private boolean drawAxisLine = true, drawGridLines = true, granularityEnabled, gridDashed, axisLineDashed;
    private float granularity = 1f;

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
    /**
     * Unset limits read as 0 and NaN, where MPAndroidChart reports the range it worked out from
     * the data.
     */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMaximum() { return axisMaximum == null ? Float.NaN : axisMaximum; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    /**
     * Dash lengths and phase are ignored, and no axis or grid line is ever drawn.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDashed = true; }
    public void disableGridDashedLine() { gridDashed = false; }
    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) { axisLineDashed = true; }
    public void disableAxisLineDashedLine() { axisLineDashed = false; }
}
