/*
 * Bar data set that draws entries flagged as default in one fixed colour and every other entry in
 * the set's first configured colour.
 */
package network.stats;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public final class NetworkBarDataSet extends BarDataSet {
    public NetworkBarDataSet(List<BarEntry> list, String s) {
        super(list, s);
    }

    @Override
    public final int getColor(int i) {
        // Entries flagged as default are always drawn in blue
        if(getEntryForIndex(i).isDefault()){
            return Color.parseColor("#FF0075FF");
        }else{
            // Only the first configured colour is used, whatever the index.
            return mColors.get(0);
        }
    }
}
