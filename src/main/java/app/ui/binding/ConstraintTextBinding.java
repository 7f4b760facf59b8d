/*
 * Bundles a ConstraintLayout root with a title and a subtitle text view, all supplied by the
 * caller; getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView title;

    public final TextView subtitle;

    /**
     * The first TextView becomes title and the second becomes subtitle.
     */
    public ConstraintTextBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
