package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.clock.ClockGuideToolbar;

/** Binding of the clock guide page (layout clock_guide_fragment): the OK button and the toolbar. */
public final class ClockGuideBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final LinearLayout root;

    public final TextView ok;

    public final ClockGuideToolbar toolbar;

    public ClockGuideBinding(LinearLayout linearLayout, TextView textView, ClockGuideToolbar clockGuideToolbar, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.ok = textView;
        this.toolbar = clockGuideToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
