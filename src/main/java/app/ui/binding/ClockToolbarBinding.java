/*
 * Wraps an already inflated clock toolbar. bind finds the back icon, the more icon and the date
 * text under the given view and fails fast if any of them is missing. The binding then exposes
 * them, with that view as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.facebook.appevents.ViewFinder;

/** Binding of the clock toolbar (layout clock_toolbar): back and more icons and the date. */
public final class ClockToolbarBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ImageView backIcon;

    public final ImageView moreIcon;

    public final TextView clockDate;

    public ClockToolbarBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        this.root = relativeLayout;
        this.backIcon = imageView;
        this.moreIcon = imageView2;
        this.clockDate = textView;
    }

    public static ClockToolbarBinding bind(View view) {
        // The array order matches the constructor's parameters after the root, so views[0] and
        // views[1] are back and more, and views[2] is the date.
        int[] ids = {R.id.backIcon, R.id.moreIcon, R.id.clockDate};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The given view itself must be a RelativeLayout, or this cast throws ClassCastException.
        return new ClockToolbarBinding((RelativeLayout) view, (ImageView) views[0], (ImageView) views[1], (TextView) views[2]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
