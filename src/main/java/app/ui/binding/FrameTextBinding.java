/*
 * Bundles a FrameLayout root with a primary and a secondary text view, plus a variant number the
 * caller picks for the layout it came from; getRoot returns the root for every variant, so variant
 * does not change the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {

    // Which of the layouts sharing this binding it was created for
    public final int variant;

    public final FrameLayout root;

    public final TextView primaryText;

    public final TextView secondaryText;

    public FrameTextBinding(FrameLayout frameLayout, TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.root = frameLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
