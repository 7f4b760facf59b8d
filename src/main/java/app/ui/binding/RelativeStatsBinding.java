/*
 * Binds the standby home item. bind looks up six children by id and fails on the first missing one
 * with a NullPointerException naming it. It then hands the views in constructor order to a binding
 * whose getRoot returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.facebook.appevents.ViewFinder;

public final class RelativeStatsBinding implements ViewBinding {

    public final RelativeLayout root;

    public final TextView detailText;

    public final ImageView icon;

    public final ImageView leadingIcon;

    public final TextView labelText;

    public final TextView unitText;

    public final TextView valueText;

    /**
     * The first ImageView is icon and the second leadingIcon. The four texts map in order to
     * valueText, labelText, unitText and detailText.
     */
    public RelativeStatsBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2, TextView textView3, TextView textView4) {
        this.root = relativeLayout;
        this.icon = imageView;
        this.valueText = textView;
        this.leadingIcon = imageView2;
        this.labelText = textView2;
        this.unitText = textView3;
        this.detailText = textView4;
    }

    /** Binds the standby_home_item layout. */
    public static RelativeStatsBinding bind(View view) {
        // Position here is constructor position: standby_item_check fills icon and
        // standby_item_icon fills leadingIcon, while value, label, unit and detail fill the text
        // fields of the same names.
        int[] ids = {R.id.standby_item_check, R.id.standby_item_value, R.id.standby_item_label,
            R.id.standby_item_icon, R.id.standby_item_unit, R.id.standby_item_detail};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Lookups run in array order, so the message names the first missing id even when
            // later ones are missing too.
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The view itself must be a RelativeLayout and each child must match its cast, or a
        // ClassCastException is thrown.
        return new RelativeStatsBinding((RelativeLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2],
            (ImageView) views[3], (TextView) views[4], (TextView) views[5]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
