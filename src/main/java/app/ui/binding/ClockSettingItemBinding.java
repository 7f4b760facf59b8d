package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of one clock settings row (layout clock_setting_item): title, text and switch. */
public final class ClockSettingItemBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final LinearLayout root;

    public final TextView contentTv;

    public final RelativeLayout llSwitchBtn;

    public final Switch switchBtn;

    public final TextView titleTv;

    public ClockSettingItemBinding(LinearLayout linearLayout, TextView textView, RelativeLayout relativeLayout, Switch r4, TextView textView2, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.contentTv = textView;
        this.llSwitchBtn = relativeLayout;
        this.switchBtn = r4;
        this.titleTv = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
