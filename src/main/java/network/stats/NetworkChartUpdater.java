/*
 * Suspend lambda that builds and styles a two-series bar chart of mobile and Wi-Fi usage on the
 * network fragment's chart. invokeSuspend does nothing unless the mobile list has entries and the
 * fragment's binding is present. When both hold, it wraps both lists in NetworkBarDataSet, sets
 * them as the chart data, configures axes, formatters and touch, derives the left-axis maximum
 * from summary.maxBytes, and animates the bars. create and invoke follow the suspend-lambda
 * pattern, and each run uses a fresh copy holding the same four captured values.
 */
package network.stats;


import kotlin.Unit;

import kotlin.ResultKt;

import app.util.AppUtils;

import app.util.SizeValue;

import android.graphics.Color;

import kotlinx.coroutines.CoroutineScope;

import com.alterel.junk.cleaner.dradavo.network.NetworkBinding;
import com.alterel.junk.cleaner.dradavo.network.NetworkFragment;
import com.alterel.junk.cleaner.dradavo.network.NetworkView;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class NetworkChartUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NetworkFragment fragment;
   public final ArrayList<BarEntry> mobileEntries;
   public final ArrayList<BarEntry> wifiEntries;
   public final NetworkSummary summary;


    /**
     * Arity 2 passed to SuspendLambda matches the Function2 signature of a scope and a
     * continuation.
     */
    public NetworkChartUpdater(NetworkFragment fragment, ArrayList<BarEntry> mobileEntries, ArrayList<BarEntry> wifiEntries, NetworkSummary summary, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.mobileEntries = mobileEntries;
        this.wifiEntries = wifiEntries;
        this.summary = summary;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NetworkChartUpdater(this.fragment, this.mobileEntries, this.wifiEntries, this.summary, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the continuation and runs it; the scope is only
        // cast, not kept.
        return ((NetworkChartUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result.
        ResultKt.throwOnFailure(obj);
        // Held as a float here and cast back to long for formatSize below, which drops any
        // fraction.
        float max = summary.maxBytes;
        final NetworkFragment networkFragment = fragment;
        // getClass() throws NullPointerException at this point if the fragment is null.
        networkFragment.getClass();
        // Only the mobile list is checked; the Wi-Fi list may still be empty.
        if (!mobileEntries.isEmpty()) {
            final NetworkBinding fragmentBinding = networkFragment.getBinding();
            if (fragmentBinding != null) {
                NetworkBarDataSet barDataSetMob = new NetworkBarDataSet(mobileEntries, "");
                barDataSetMob.setDrawValues(false);
                // Both colour slots get the same value, and NetworkBarDataSet reads only the first
                // one for non-default entries.
                barDataSetMob.setColors(Color.parseColor("#FF48D1A8"), Color.parseColor("#FF48D1A8"));

                NetworkBarDataSet barDataSetWifi = new NetworkBarDataSet(wifiEntries,"");
                barDataSetWifi.setDrawValues(false);
                barDataSetWifi.setColors(Color.parseColor("#FF0075FF"), Color.parseColor("#FF0075FF"));


                ArrayList<IBarDataSet> mAllNetSetBars = new ArrayList<>();
                mAllNetSetBars.add(barDataSetMob);
                // Add order fixes the series order: mobile first, Wi-Fi second.
                mAllNetSetBars.add(barDataSetWifi);

                BarData mAllNetStatsBarData = new BarData(mAllNetSetBars);

                final NetworkView networkView = (NetworkView) fragmentBinding.data;
                // setBarWidth below acts on this same BarData object, which the chart now holds.
                networkView.getNetBarChart().setData(mAllNetStatsBarData);

               // Bar width is given in x-axis value units.
               float barWidth = 0.25f;

                mAllNetStatsBarData.setBarWidth(barWidth);
                networkView.getNetBarChart().setDoubleTapToZoomEnabled(false);
                networkView.getNetBarChart().getLegend().setEnabled(false);
                networkView.getNetBarChart().setTouchEnabled(false);
               networkView.getNetBarChart().getXAxis().setDrawGridLines(false);

                networkView.getNetBarChart().getAxisLeft().setDrawGridLines(true);
                networkView.getNetBarChart().getAxisLeft().setEnabled(true);
                networkView.getNetBarChart().getAxisRight().setEnabled(false);
                // Minimum is pinned at 0 so bars grow from the base line.
                networkView.getNetBarChart().getAxisLeft().setAxisMinimum(0f);



                AxisBase yAxis = networkView.getNetBarChart().getAxisLeft();
                // Round the axis maximum up to a whole leading digit in the unit picked by formatSize
                SizeValue formattedSize = AppUtils.INSTANCE.formatSize((long)max);
                long multiplier = 1L;
                String unit = formattedSize.getUnit();

                // Case labels are the String hashCodes of the unit text; for example "GB" is
                // 71*31+66 = 2267, and equals guards against collisions. Any other unit leaves the
                // multiplier at 1.
                switch (unit.hashCode()) {
                    case 2267:
                        if (unit.equals("GB")) multiplier = 1_000_000_000L;
                        break;
                    case 2391:
                        if (unit.equals("KB")) multiplier = 1_000L;
                        break;
                    case 2453:
                        if (unit.equals("MB")) multiplier = 1_000_000L;
                        break;
                }
                float val = formattedSize.getSize();
                int factor = 1;
                // Divides val down to at most 10 and counts the divisions in factor; for example
                // 345.6 with unit MB becomes 3.456 with factor 100.
                while (val > 10) {
                    val /= 10;
                    factor *= 10;
                }
                // Continuing that example: 1,000,000 * 100 * ceil(3.456), which is 4, gives
                // 400,000,000. A val of exactly 10 stays 10, and a size of 0 gives a maximum of 0.
                float yAxismax = (float) (multiplier * factor * Math.ceil(val));
                yAxis.setAxisMaximum(yAxismax);

                networkView.getNetBarChart().getAxisLeft().setDrawGridLines(true);
                networkView.getNetBarChart().getAxisLeft().setGranularityEnabled(true);
                // Left-axis labels are spaced at least 50 value units apart.
                networkView.getNetBarChart().getAxisLeft().setGranularity(50f);
                networkView.getNetBarChart().getAxisLeft().setAxisLineColor(Color.WHITE);
                networkView.getNetBarChart().getXAxis().setAxisLineColor(Color.WHITE);

                networkView.getNetBarChart().getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                Description description = new Description();
                description.setEnabled(false);
                networkView.getNetBarChart().setDescription(description);
                // Left-axis labels use SizeAxisFormatter, and x-axis labels use a DayAxisFormatter
                // built with the fragment.
                networkView.getNetBarChart().getAxisLeft().setValueFormatter(new SizeAxisFormatter());
                networkView.getNetBarChart().getXAxis().setValueFormatter(new DayAxisFormatter(networkFragment));

                // animateY runs an 800 ms vertical animation, and invalidate requests a redraw
                // with all the settings above.
                networkView.getNetBarChart().animateY(800);
                networkView.getNetBarChart().invalidate();

            }
        }
        // Returns Unit whether or not the chart was updated.
        return Unit.INSTANCE;
    }
}
