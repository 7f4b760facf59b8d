/*
 * Holds typed references to one battery-saver mode screen: the toolbar, the description text and
 * eight item rows, plus the variant number its creator passes in. It has no inflate or bind
 * method, so the creator resolves each view and passes them in constructor order. getRoot returns
 * the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.standby.StandbyItemView;

/** Binding of a battery-saver mode's details (layout fragment_standby_mode): a description and eight rows. */
public final class StandbyModeBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final LinearLayout root;

    public final StandbyItemView firstItem;

    public final StandbyItemView secondItem;

    public final StandbyItemView thirdItem;

    public final StandbyItemView fourthItem;

    public final StandbyItemView fifthItem;

    public final StandbyItemView sixthItem;

    public final TextView descriptionView;

    public final AppToolbar toolbar;

    public final StandbyItemView seventhItem;

    public final StandbyItemView eighthItem;

    /**
     * The argument order differs from the field order. The description and toolbar come after the
     * sixth item and before the seventh and eighth, and the variant comes last. Swapping two item
     * arguments still compiles but puts rows in the wrong fields.
     */
    public StandbyModeBinding(LinearLayout linearLayout, StandbyItemView item1, StandbyItemView item2, StandbyItemView item3, StandbyItemView item4, StandbyItemView item5, StandbyItemView item6, TextView textView, AppToolbar appToolbar, StandbyItemView item7, StandbyItemView item8, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.firstItem = item1;
        this.secondItem = item2;
        this.thirdItem = item3;
        this.fourthItem = item4;
        this.fifthItem = item5;
        this.sixthItem = item6;
        this.descriptionView = textView;
        this.toolbar = appToolbar;
        this.seventhItem = item7;
        this.eighthItem = item8;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
