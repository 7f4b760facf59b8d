package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** Binding of one app row of the battery usage list (UsageAdapter): icon, name and time. */
public final class UsageItemBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final RelativeLayout root;

    public final ShapeableImageView imageView;

    public final TextView titleView;

    public final TextView summaryView;

    public UsageItemBinding(RelativeLayout relativeLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.root = relativeLayout;
        this.imageView = shapeableImageView;
        this.titleView = textView;
        this.summaryView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
