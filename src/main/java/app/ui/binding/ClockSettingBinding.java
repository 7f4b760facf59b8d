package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.clock.ClockSettingItem;

/** Binding of the clock settings page (layout clock_setting_fragment): the sound and date rows. */
public final class ClockSettingBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final LinearLayout root;

    public final ClockSettingItem soundItem;

    public final ClockSettingItem dateItem;

    public final AppToolbar toolbar;

    public ClockSettingBinding(LinearLayout linearLayout, ClockSettingItem clockSettingItem, ClockSettingItem clockSettingItem2, AppToolbar appToolbar, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.soundItem = clockSettingItem;
        this.dateItem = clockSettingItem2;
        this.toolbar = appToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
