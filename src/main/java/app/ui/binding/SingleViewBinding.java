/*
 * Wraps one caller-supplied root view as a ViewBinding; getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {

    public final View root;

    public SingleViewBinding(View view, TextView textView) {
        this.root = view;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
