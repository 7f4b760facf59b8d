/*
 * Holds the toolbar's views: back button, navigation button container, tool button, tip text,
 * title text and icon, and skip text. Its creator looks up each view and passes them in
 * constructor order, and getRoot returns the RelativeLayout that contains them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.activity_toolbar, the bar inside AppToolbar. */
public final class ToolbarBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ImageButton backBtn;

    public final FrameLayout navigateBtnContainer;

    public final ImageButton toolBtn;

    public final TextView tvTips;

    public final TextView txtToolbarTitle;

    public final ImageView titleIcon;

    public final TextView tvSkip;

    /**
     * Each argument is stored in the field of the same name without a null check, so a missing
     * view only shows up when a caller first uses that field.
     */
    public ToolbarBinding(RelativeLayout root, ImageButton backBtn, FrameLayout navigateBtnContainer, ImageButton toolBtn,
            TextView tvTips, TextView txtToolbarTitle, ImageView titleIcon, TextView tvSkip) {
        this.root = root;
        this.backBtn = backBtn;
        this.navigateBtnContainer = navigateBtnContainer;
        this.toolBtn = toolBtn;
        this.tvTips = tvTips;
        this.txtToolbarTitle = txtToolbarTitle;
        this.titleIcon = titleIcon;
        this.tvSkip = tvSkip;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
