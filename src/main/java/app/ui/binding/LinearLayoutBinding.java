/*
 * Wraps a LinearLayout root for two layouts that share this class. The constructor chosen sets
 * variant: 1 for the root-only form and 0 for the form that also takes a TextView. getRoot returns
 * the root either way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

    // Which of the two layouts this binding was created for
    public final int variant;

    public final LinearLayout root;

    public LinearLayoutBinding(LinearLayout linearLayout) {
        this.variant = 1;
        this.root = linearLayout;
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

    public LinearLayoutBinding(LinearLayout linearLayout, TextView textView) {
        this.variant = 0;
        this.root = linearLayout;
    }
}
