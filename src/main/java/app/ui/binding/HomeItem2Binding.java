/*
 * Keeps the home tile's root, icon, icon container, badge, tips text and title together, so they
 * can be filled without lookups. The constructor only stores its arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.app_service, the tile of HomeItemView2. */
public final class HomeItem2Binding implements ViewBinding {

    public final RelativeLayout root;

    public final ImageView icon;

    /**
     * iconContainer is typed as plain View, so any container class fits, but callers get only View
     * methods on it.
     */
    public final View iconContainer;

    public final ImageView badge;

    public final TextView tipsTv;

    public final TextView title;

    public HomeItem2Binding(RelativeLayout root, ImageView icon, View iconContainer, ImageView badge, TextView tipsTv, TextView title) {
        this.root = root;
        this.icon = icon;
        this.iconContainer = iconContainer;
        this.badge = badge;
        this.tipsTv = tipsTv;
        this.title = title;
    }

    /**
     * Returns the RelativeLayout root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
