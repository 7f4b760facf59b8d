/*
 * Keeps the home row's root, icon, click area, tips text and title together, so they can be set
 * without lookups. The constructor just stores the references it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.detector_course, the row of HomeItemView1. */
public final class HomeItem1Binding implements ViewBinding {

    public final LinearLayout root;

    public final ImageView iconIv;

    public final LinearLayout clickArea;

    public final TextView tipsTv;

    public final TextView titleTv;

    public HomeItem1Binding(LinearLayout root, ImageView iconIv, LinearLayout clickArea, TextView tipsTv, TextView titleTv) {
        this.root = root;
        this.iconIv = iconIv;
        this.clickArea = clickArea;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
    }

    /**
     * Returns the LinearLayout root, which is a separate field from clickArea.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
