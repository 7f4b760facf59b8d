/*
 * Stores the message dialog's root, image, text and its positive and negative buttons exactly as
 * passed to the constructor. No view is looked up or checked for null here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of layout 0x7f0d0220 (dialog_message), the view of MessageDialog. */
public final class MessageDialogBinding implements ViewBinding {

    public final RelativeLayout root;

    public final ImageView image;

    public final TextView text;

    public final TextView positive;

    public final TextView negative;

    public MessageDialogBinding(RelativeLayout root, ImageView image, TextView text, TextView positive, TextView negative) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.positive = positive;
        this.negative = negative;
    }

    /**
     * Returns the RelativeLayout root passed to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
