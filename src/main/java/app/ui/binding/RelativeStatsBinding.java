package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeStatsBinding implements ViewBinding {

    public final RelativeLayout root;

    public final TextView detailText;

    public final ImageView icon;

    public final TextView labelText;

    public final TextView unitText;

    public final TextView valueText;

    /**
     * Of the two ImageViews only the first is kept, as icon. The four texts map in order to
     * valueText, labelText, unitText and detailText.
     */
    public RelativeStatsBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2, TextView textView3, TextView textView4) {
        this.root = relativeLayout;
        this.icon = imageView;
        this.valueText = textView;
        this.labelText = textView2;
        this.unitText = textView3;
        this.detailText = textView4;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
