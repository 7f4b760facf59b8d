/*
 * Holds typed references to one inflated battery-saver home screen so callers don't look views up
 * again. inflate builds the view tree, attaches it if asked, resolves seven child ids in a fixed
 * order and hands them to the constructor by array position. getRoot returns the outer
 * LinearLayout to whatever hosts the screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.AppToolbar;
import com.alterel.junk.cleaner.dradavo.R;
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeItem;
import com.facebook.appevents.ViewFinder;

/** Binding of the battery-saver home (layout fragment_standby_home): the estimate and the three modes. */
public final class StandbyHomeBinding implements ViewBinding {

    public final LinearLayout root;

    public final AppToolbar toolbar;

    public final TextView titleText;

    public final TextView hoursText;

    public final TextView minutesText;

    public final StandbyHomeItem superPowerSaveItem;

    public final StandbyHomeItem powerSaveItem;

    public final StandbyHomeItem defaultSaveItem;

    public StandbyHomeBinding(LinearLayout linearLayout, AppToolbar appToolbar, TextView textView, TextView textView2, TextView textView3, StandbyHomeItem standbyHomeItem, StandbyHomeItem standbyHomeItem2, StandbyHomeItem standbyHomeItem3) {
        this.root = linearLayout;
        this.toolbar = appToolbar;
        this.titleText = textView;
        this.hoursText = textView2;
        this.minutesText = textView3;
        this.superPowerSaveItem = standbyHomeItem;
        this.powerSaveItem = standbyHomeItem2;
        this.defaultSaveItem = standbyHomeItem3;
    }

    public static StandbyHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false, then adding the view by hand, keeps the returned
        // view as the layout's own root rather than the parent, which the cast to LinearLayout
        // below relies on. parent may be null only when attachToParent is false.
        View view = inflater.inflate(R.layout.fragment_standby_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The order of the ids must match the indexes used in the constructor call: 0 is the
        // toolbar, 1 to 3 the texts and 4 to 6 the three items. Reordering one without the other
        // puts a view in the wrong field or throws ClassCastException.
        int[] ids = {R.id.toolbar, R.id.standby_title, R.id.standby_hours, R.id.standby_minutes,
            R.id.standby_super_item, R.id.standby_power_item, R.id.standby_default_item};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                // The first missing id ends the loop with its resource name in the message, so a
                // layout that lacks, say, standby_hours fails here rather than at first use.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new StandbyHomeBinding((LinearLayout) view, (AppToolbar) views[0], (TextView) views[1], (TextView) views[2],
            (TextView) views[3], (StandbyHomeItem) views[4], (StandbyHomeItem) views[5], (StandbyHomeItem) views[6]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
