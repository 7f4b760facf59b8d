/*
 * Returns the data held by a bar, line, scatter, candle or bubble chart provider as a raw
 * ChartData.
 */
package chart.data;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

public abstract class ChartDataAccess {

    @SuppressWarnings("unchecked")
    public static ChartData getChartData(BarLineScatterCandleBubbleDataProvider chart) {
        return chart.getData();
    }

}
