package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.device.view.BatteryOptView;

/**
 * One binding class for several layouts; kind tells which one it binds. Kind 0 is the header of
 * the battery details page (DeviceInfoBinding variant 0): the battery view, hours, minutes and
 * the time unit.
 */
public final class TaggedHolder implements ViewBinding {
    public final int kind;

    public View root;

    public BatteryOptView batteryOptView;

    public TextView hourTv;

    public TextView minuteTv;

    public TextView unitTv;

    /** Kind 0: the battery details header. */
    public TaggedHolder(LinearLayout root, BatteryOptView batteryOptView, TextView hourTv, TextView minuteTv, TextView unitTv) {
        this.kind = 0;
        this.root = root;
        this.batteryOptView = batteryOptView;
        this.hourTv = hourTv;
        this.minuteTv = minuteTv;
        this.unitTv = unitTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
