/*
 * Bundles the main screen's root, its pager and two tab frames, each with an icon and a title, so
 * the hosting screen reaches them as fields. The constructor only stores what it is given; looking
 * the views up is left to whoever calls it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/** Binding of R.layout.fragment_main: the two-page pager and the home/settings tab buttons. */
public final class FragmentMainBinding implements ViewBinding {

    public final RelativeLayout root;

    /**
     * The fields are public and final, so they are fixed at construction and read directly, with
     * no getters.
     */
    public final FrameLayout layout;

    public final FrameLayout layout1;

    public final ViewPager pager;

    public final ImageView resultIcon;

    public final ImageView resultIcon1;

    public final TextView resultTitle;

    public final TextView resultTitle1;

    public FragmentMainBinding(RelativeLayout root, FrameLayout layout, FrameLayout layout1, ViewPager pager,
            ImageView resultIcon, ImageView resultIcon1, TextView resultTitle, TextView resultTitle1) {
        this.root = root;
        this.layout = layout;
        this.layout1 = layout1;
        this.pager = pager;
        this.resultIcon = resultIcon;
        this.resultIcon1 = resultIcon1;
        this.resultTitle = resultTitle;
        this.resultTitle1 = resultTitle1;
    }

    /**
     * Returns the same RelativeLayout the constructor received; nothing checks it for null.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
