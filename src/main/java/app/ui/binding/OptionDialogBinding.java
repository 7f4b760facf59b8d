/*
 * Stores the option dialog's LinearLayout root and its four TextView buttons as passed in. The
 * constructor neither inflates nor checks for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.dialog_option, the four buttons of OptionDialog. */
public final class OptionDialogBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView data;

    public final TextView extra;

    public final TextView graph;

    public final TextView entries;

    public OptionDialogBinding(LinearLayout root, TextView data, TextView extra, TextView graph, TextView entries) {
        this.root = root;
        this.data = data;
        this.extra = extra;
        this.graph = graph;
        this.entries = entries;
    }

    /**
     * Returns the LinearLayout root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
