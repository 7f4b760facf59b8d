/*
 * Holds the clock guide toolbar's root layout and its close icon, both passed in once through the
 * constructor, and getRoot returns that root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of the clock guide toolbar (layout clock_guide_item): its close icon. */
public final class ClockGuideItemBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ImageView clockGuideClose;

    public ClockGuideItemBinding(RelativeLayout relativeLayout, ImageView imageView) {
        this.root = relativeLayout;
        this.clockGuideClose = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
