/*
 * Holds the flip clock page's views in final fields. These are one hour, minute and second set of
 * FlipLayoutLand views, one set of FlipLayoutPop views, the hint, three RelativeLayout containers
 * and the toolbar. Nothing is looked up here: a caller passes views already found in an inflated
 * layout, together with an int kept as variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.clock.ClockToolbar;
import com.alterel.junk.cleaner.dradavo.clock.FlipLayoutLand;
import com.alterel.junk.cleaner.dradavo.clock.FlipLayoutPop;

/**
 * Binding of the flip clock page (layout clock_fragment): the landscape and the portrait set of
 * hour, minute and second flips, the hint and the toolbar.
 */
public final class ClockBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final RelativeLayout root;

    public final FlipLayoutLand landHour;

    public final FlipLayoutLand landMinute;

    public final FlipLayoutLand landSecond;

    public final FlipLayoutPop popHour;

    public final FlipLayoutPop popMinute;

    public final FlipLayoutPop popSecond;

    public final TextView hintView;

    public final RelativeLayout landscapeLayout;

    public final RelativeLayout portraitLayout;

    public final RelativeLayout rootLayout;

    public final ClockToolbar toolbar;

    /**
     * Only some arguments are told apart by type. The three FlipLayoutLand arguments go to hour,
     * minute and second in that order, and so do the three FlipLayoutPop ones. The three trailing
     * RelativeLayouts become landscapeLayout, portraitLayout and rootLayout. Swapping arguments of
     * the same type compiles but wires the clock wrongly.
     */
    public ClockBinding(RelativeLayout relativeLayout, FlipLayoutLand flipLayoutLand, FlipLayoutLand flipLayoutLand2, FlipLayoutLand flipLayoutLand3, FlipLayoutPop flipLayoutPop, FlipLayoutPop flipLayoutPop2, FlipLayoutPop flipLayoutPop3, TextView textView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, ClockToolbar clockToolbar, int i) {
        this.variant = i;
        this.root = relativeLayout;
        this.landHour = flipLayoutLand;
        this.landMinute = flipLayoutLand2;
        this.landSecond = flipLayoutLand3;
        this.popHour = flipLayoutPop;
        this.popMinute = flipLayoutPop2;
        this.popSecond = flipLayoutPop3;
        this.hintView = textView;
        this.landscapeLayout = relativeLayout2;
        this.portraitLayout = relativeLayout3;
        this.rootLayout = relativeLayout4;
        this.toolbar = clockToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
