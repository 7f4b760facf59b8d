/*
 * Bundles a root of any View type with an icon image and a title text, all found by the caller;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    public final View root;

    public final ImageView icon;

    public final TextView title;

    public ImageTextBinding(View view, ImageView imageView, TextView textView) {
        this.root = view;
        this.icon = imageView;
        this.title = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
