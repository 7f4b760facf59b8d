/*
 * Binds one battery optimisation row: bind looks up the icon, title, SVGA animation and end line
 * with ViewFinder.findChildViewById and keeps them with the row's root view. The lookups are
 * nested so the first null result stops the chain; id then holds the ID last tried, which the
 * exception names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alterel.junk.cleaner.dradavo.R;
import com.facebook.appevents.ViewFinder;
import com.opensource.svgaplayer.SVGAImageView;

/** Binding of R.layout.battery_opt_item_view, a row of the battery optimisation page. */
public final class BatteryOptItemBinding implements ViewBinding {

    public final View root;

    public final ImageView icon;

    public final TextView titleTv;

    public final SVGAImageView svgaIv;

    public final View endLine;

    /**
     * The constructor is public, so callers may also build a binding from views they found
     * themselves.
     */
    public BatteryOptItemBinding(View root, ImageView icon, TextView titleTv, SVGAImageView svgaIv, View endLine) {
        this.root = root;
        this.icon = icon;
        this.titleTv = titleTv;
        this.svgaIv = svgaIv;
        this.endLine = endLine;
    }

    /** Binds the row inside view, which holds the inflated item layout. */
    public static BatteryOptItemBinding bind(View view) {
        // id is reassigned before each lookup; if the icon is missing the message names
        // battery_opt_item_icon, if the title is missing battery_opt_item_title, and so on.
        int id = R.id.battery_opt_item_icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(id, view);
        if (icon != null) {
            id = R.id.battery_opt_item_title;
            TextView titleTv = (TextView) ViewFinder.findChildViewById(id, view);
            if (titleTv != null) {
                id = R.id.battery_opt_item_svga;
                SVGAImageView svgaIv = (SVGAImageView) ViewFinder.findChildViewById(id, view);
                if (svgaIv != null) {
                    id = R.id.battery_opt_item_line;
                    View endLine = ViewFinder.findChildViewById(id, view);
                    if (endLine != null) {
                        return new BatteryOptItemBinding(view, icon, titleTv, svgaIv, endLine);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
