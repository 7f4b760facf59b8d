package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of the wallpaper guide popup (layout wallpaper_guide_pop). */
public final class WallpaperGuideBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final LinearLayout root;

    public final ImageView iconView;

    public final TextView titleView;

    public WallpaperGuideBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, int i) {
        this.variant = i;
        this.root = linearLayout;
        this.iconView = imageView;
        this.titleView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
