/*
 * Bundles a RelativeLayout root and an image view supplied by the caller; getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ImageView image;

    public RelativeImageBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.root = relativeLayout;
        this.image = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
